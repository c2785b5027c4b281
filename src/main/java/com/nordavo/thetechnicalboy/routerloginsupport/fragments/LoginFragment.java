/*
 * Logs the user in. The button checks that both fields have text, then get_login shows a progress
 * dialog, checks connectivity and posts the e-mail and password. Only an answer whose first
 * response entry has success set to true counts. Any other successful HTTP answer, including one
 * that fails to parse, ends in the same wrong-credentials toast.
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
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with e-mail and password. The site's answer has the shape of the sign-up answer, and
 * on success it is kept on Session in the same way before HomeFragment opens.
 */
public class LoginFragment extends Fragment {

    EditText et_email, et_password;
    Button btn_login;
    Session session;
    ProgressDialog pd;

    @Override
    public void onResume() {
        super.onResume();
        ((Home) getActivity()).changetitle("Log in");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = (Session) getActivity().getApplicationContext();
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_password = (EditText) view.findViewById(R.id.et_password);
        btn_login = (Button) view.findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EditText.length() counts raw characters, so spaces alone pass this check; the
                // e-mail is trimmed only when it is sent.
                if (et_email.length() == 0) {
                    et_email.requestFocus();
                    et_email.setError("FIELD CANNOT BE EMPTY");
                } else if (et_password.length() == 0) {
                    et_password.requestFocus();
                    et_password.setError("FIELD CANNOT BE EMPTY");
                } else {
                    get_login();
                }
            }
        });
    }

    public void get_login() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        // A cancelable dialog can be closed with Back while the request keeps running; the
        // callback still dismisses it and may still open HomeFragment.
        pd.setCancelable(true);

        if (!Utils.isOnline(getActivity())) {
            pd.dismiss();
            Utils.nointernet(getActivity());
        } else {
            // The password is sent untrimmed, so spaces typed around it are part of it.
            Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).login(et_email.getText().toString().trim(), et_password.getText().toString());
            req.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read only once, so its text is kept for both the
                            // parse and Session.
                            String resopene = response.body().string();
                            // For example, {"response":[{"success":true}]} passes, while a missing
                            // "success" key throws and ends in the toast below.
                            JSONObject json_data = new JSONObject(resopene).getJSONArray("response").getJSONObject(0);
                            if (json_data.getBoolean("success")) {
                                // Stores the whole answer, not the parsed entry, because
                                // Home.user_data parses it from the top again.
                                session.setUserdata(resopene);
                                ((Home) getActivity()).openfragment(new HomeFragment());
                                // return skips the failure toast; since openfragment pushes
                                // HomeFragment on the back stack, Back from there returns to this
                                // form.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached alike for a false success, a parse error or a missing key;
                        // non-2xx answers skip it and only close the dialog.
                        Toast.makeText(getActivity(), "Wrong e-mail or password", Toast.LENGTH_SHORT).show();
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
