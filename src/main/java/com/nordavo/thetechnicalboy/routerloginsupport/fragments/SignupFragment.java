/*
 * Collects a new account's details, checks them locally and registers the account through the
 * Retrofit client. The create button runs the checks in order and calls get_register only if all
 * of them pass. The reply is parsed for a success flag; when it is set, the reply is stored as the
 * Session's user data and the Home activity's container switches to HomeFragment. The login link
 * swaps in LoginFragment in the same container, and both moves go on the back stack.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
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

public class SignupFragment extends Fragment {

    TextView txt_login;
    Button btn_createaccount;
    CheckBox cb_agree;
    EditText et_firstname, et_lastname, et_confirmpassword, et_password, et_email;
    Session session;
    ProgressDialog pd;

    /**
     * Accepts one or more letters, digits, dots, underscores or hyphens, then "@", then domain
     * labels of letters, digits or hyphens joined by dots, ending in a dot and a letters-only
     * part. The whole trimmed text must match.
     */
    String emailpatern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires Home as the host; the title is set on each resume so it comes back
        // when the form returns from the back stack.
        Home mainAcivity = (Home) getActivity();
        mainAcivity.changetitle("Sign up");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container,
                false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Casting the application context means the app's application class must be Session; the
        // user data written after a successful sign-up is kept there.
        session=(Session)getActivity().getApplicationContext();

        txt_login = (TextView) getView().findViewById(R.id.txt_login);
        btn_createaccount = (Button) getView().findViewById(R.id.btn_createaccount);
        cb_agree = (CheckBox) getView().findViewById(R.id.cb_agree);
        et_firstname = (EditText) getView().findViewById(R.id.et_firstname);
        et_lastname = (EditText) getView().findViewById(R.id.et_lastname);
        et_confirmpassword = (EditText) getView().findViewById(R.id.et_confirmpassword);
        et_password = (EditText) getView().findViewById(R.id.et_password);
        et_email = (EditText) getView().findViewById(R.id.et_email);

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoginFragment loginFragment = new LoginFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The last two animations play when the back button pops this change.
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
                fragmentTransaction.replace(R.id.home_container, loginFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        btn_createaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first failing check marks its field and takes focus, so the user sees
                // one error at a time. The order is first name, last name, email, password match,
                // agreement.
                if (et_firstname.length() == 0) {
                    et_firstname.requestFocus();
                    et_firstname.setError("FIELD CANNOT BE EMPTY");
                } else if (et_lastname.length() == 0) {
                    et_lastname.requestFocus();
                    et_lastname.setError("FIELD CANNOT BE EMPTY");
                } else if (!et_email.getText().toString().trim().matches(emailpatern)) {
                    et_email.setError("VALID EMAIL ADDRESS");
                    et_email.requestFocus();
                } else if (!et_password.getText().toString().equals(et_confirmpassword.getText().toString())) {
                    et_confirmpassword.setError("PASSWORD MISMATCH");
                    et_confirmpassword.requestFocus();
                } else if (!cb_agree.isChecked()) {
                    cb_agree.setError("PLEASE AGREE TO THE TERMS");
                    cb_agree.requestFocus();
                } else {
                    get_register();
                }

            }
        });

    }

    public void get_register() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        pd.setCancelable(true);

        // With no connection, the dialog closes at once and no request is made.
        if (!Utils.isOnline(getActivity())) {
            pd.dismiss();
            Utils.nointernet(getActivity());
        } else {
            // The first argument is the first name with "android" appended, so "abc" becomes
            // "abcandroid". The first name is also sent as the second and last arguments, with
            // last name, email and password between them. All values are read when the request is
            // built.
            Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).register(et_firstname.getText().toString() + "android", et_firstname.getText().toString(), et_lastname.getText().toString(),
                    et_email.getText().toString(), et_password.getText().toString(), et_firstname.getText().toString());
            req.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    pd.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            String resopene =  response.body().string();
                            // The reply is expected to look like
                            // {"response":[{"success":true,...}]}; only the first element of
                            // "response" is read.
                            JSONObject jobj = new JSONObject(resopene);
                            JSONObject json_data = jobj.getJSONArray("response").getJSONObject(0);

                            if (json_data.getBoolean("success")) {


                                // The whole reply is stored as the user data, which is the shape
                                // ProfileFragment later parses to fill its form.
                                session.setUserdata(resopene);


                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                HomeFragment homeFragment = new HomeFragment();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
                                // Replacing the container with HomeFragment and adding it to the
                                // back stack means the back button returns to this sign-up form.
                                fragmentTransaction.replace(R.id.home_container, homeFragment);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                                // Returning here skips the failure toast. A false "success" flag,
                                // a parse error or an error status falls through to it.
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    Toast.makeText(getActivity(), "Signup unsuccessfully", Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only a failure whose message is exactly "connect timed out" shows the
                    // no-internet notice. Any other failure shows the failure toast.
                    pd.dismiss();
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Signup unsuccessfully", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
