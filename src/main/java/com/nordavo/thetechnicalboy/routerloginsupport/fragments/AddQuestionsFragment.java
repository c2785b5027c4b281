/*
 * Shows a question and posts the typed answer as a comment on it. The arguments must carry "id"
 * and "title": the title is displayed, and the id names the post that the comment goes to. A
 * submit checks for text, shows a progress dialog, checks connectivity and enqueues the request.
 * The request's callback closes the dialog, and a success pops this page off the back stack.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the question named by the arguments "id" and "title": the answer is posted to the site
 * as a comment of that question.
 */
public class AddQuestionsFragment extends Fragment {

    TextView txt_addquestion_question;
    EditText et_answer;
    Button btn_addquestion_submit;
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addquestions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_addquestion_question = (TextView) view.findViewById(R.id.txt_addquestion_question);
        et_answer = (EditText) view.findViewById(R.id.et_answer);
        btn_addquestion_submit = (Button) view.findViewById(R.id.btn_addquestion_submit);
        // getArguments() is null for a fragment created without a Bundle, so the opener must
        // always set one.
        txt_addquestion_question.setText(getArguments().getString("title"));

        btn_addquestion_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() makes an answer of only spaces count as empty, and the same trimmed text
                // is what gets posted.
                if (et_answer.getText().toString().trim().length() == 0) {
                    et_answer.requestFocus();
                    et_answer.setError("FIELD CANNOT BE EMPTY");
                } else {
                    post_answer();
                }
            }
        });
    }

    public void post_answer() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        // A cancelable dialog can be closed with Back while the request keeps running; the
        // callback still dismisses it and can still pop the page.
        pd.setCancelable(true);

        // The dialog is already showing when the offline check runs, so it is closed here before
        // the toast.
        if (!Utils.isOnline(getActivity())) {
            pd.dismiss();
            Utils.nointernet(getActivity());
        } else {
            Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).add_comment(getArguments().getString("id"), et_answer.getText().toString().trim());
            req.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Answer submitted", Toast.LENGTH_SHORT).show();
                        // Pops back to the page that opened this one, since openfragment pushed
                        // this page; a non-2xx answer only closes the dialog and leaves the typed
                        // answer in place.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pd.dismiss();
                    // Only a connect timeout is reported; other failures just close the dialog.
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    }
                }
            });
        }
    }
}
