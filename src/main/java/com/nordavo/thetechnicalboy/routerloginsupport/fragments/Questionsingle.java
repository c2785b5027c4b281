/*
 * Shows one question whose title comes from the fragment's arguments. When the answer button is
 * tapped, it opens AddQuestionsFragment in the Home activity's container and hands on the same
 * arguments. The Home title is set on view creation, so the hosting activity must be Home.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;

public class Questionsingle extends Fragment {
    TextView txt_questionsingle_header;
    ImageView iv_question_ads, iv_question_ads2;
    Button btn_questionsingle_first, btn_questionsingle_second, btn_questionsingle_third, btn_question_answerthisquestion, btn_question_requestananswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questionsingle, container,
                false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Home mainActivity = (Home) getActivity();
        mainActivity.changetitle("Questions");

        txt_questionsingle_header = (TextView) getView().findViewById(R.id.txt_questionsingle_header);
        iv_question_ads = (ImageView) getView().findViewById(R.id.iv_question_ads);
        iv_question_ads2 = (ImageView) getView().findViewById(R.id.iv_question_ads2);
        btn_questionsingle_first = (Button) getView().findViewById(R.id.btn_questionsingle_first);
        btn_questionsingle_second = (Button) getView().findViewById(R.id.btn_questionsingle_second);
        btn_questionsingle_third = (Button) getView().findViewById(R.id.btn_questionsingle_third);
        btn_question_answerthisquestion = (Button) getView().findViewById(R.id.btn_question_answerthisquestion);
        btn_question_requestananswer = (Button) getView().findViewById(R.id.btn_question_requestananswer);
        // Whoever creates this fragment must set its arguments; getArguments() returns null
        // otherwise, and this line throws. The "title" string becomes the header.
        txt_questionsingle_header.setText(getArguments().getString("title"));

        btn_question_answerthisquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager sm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = sm.beginTransaction();
                AddQuestionsFragment addQuestionsFragment = new AddQuestionsFragment();
                // The same bundle is passed on, so the next screen gets this question's title and
                // any other keys the caller put in it.
                addQuestionsFragment.setArguments(getArguments());
                // The first two animations play on the forward move; the last two play when the
                // user goes back and this change is popped.
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
                fragmentTransaction.replace(R.id.home_container, addQuestionsFragment);
                // Adding the change to the back stack lets the back button return to this question
                // instead of leaving the screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });


    }

}
