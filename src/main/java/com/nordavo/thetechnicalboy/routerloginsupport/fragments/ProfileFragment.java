/*
 * Shows the signed-in user's profile and sends edits of it to the server. When the view is
 * created, it parses the user data JSON held by the application-wide Session and fills the name,
 * email and nickname fields. The submit button then calls updateuser, which posts those three
 * fields through the Retrofit client. On a successful reply it replaces the Session's user data
 * with that reply. The fragment must be hosted by the Home activity: it sets that activity's title
 * on each resume and calls its user_data method after a successful update.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.SharedPreferencesHandler;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    ImageView iv_profile;
    TextView txt_username;
    EditText et_firstname, et_email, et_nickname, et_password, et_confirmpassword;
    Button btn_sumbit, btn_logout;

    SharedPreferences mPreferences;
    FragmentTransaction fragmentTransaction;
    ProgressDialog pd;
    String emailpatern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    private SharedPreferencesHandler sharedPreferencesHandler;
    private Uri filePath;
    private static int PICK_IMAGE_REQUEST = 1;
    private Bitmap bitmap;
    private String selectedPath;
    private static final int CAMERA_REQUEST = 1888;

    Session session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the Home activity hosts this fragment; any other host makes it throw
        // ClassCastException. Setting the title in onResume rather than once means it is set again
        // when the fragment comes back from the back stack.
        Home mainActivity = (Home) getActivity();
        mainActivity.changetitle("Profile");
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The application object is cast to Session, so the app's application class must be
        // Session. It is the shared store the user data is read from here and written to after an
        // update.
        session=(Session)getActivity().getApplicationContext();

        iv_profile = (ImageView) getView().findViewById(R.id.iv_profile);
        txt_username = (TextView) getView().findViewById(R.id.txt_username);
        et_firstname = (EditText) getView().findViewById(R.id.et_firstname);
        et_email = (EditText) getView().findViewById(R.id.et_email);
        et_nickname = (EditText) getView().findViewById(R.id.et_nickname);
        et_password = (EditText) getView().findViewById(R.id.et_password);
        et_confirmpassword =
                (EditText) getView().findViewById(R.id.et_confirmpassword);
        btn_sumbit = (Button) getView().findViewById(R.id.btn_sumbit);

        try {
            // The stored data is expected to look like
            // {"response":[{"success":true,"data":[{...}]}]}, and only the first element of each
            // array is read. If success is false, the fields keep whatever the layout gave them.
            JSONObject jobj = new JSONObject(session.getUserdata());
            JSONObject jsonObject=jobj.getJSONArray("response").getJSONObject(0);

            if(jsonObject.getBoolean("success")){
                JSONArray jdata = jsonObject.getJSONArray("data");
                JSONObject odata = jdata.getJSONObject(0);
                // The nickname field and the header both take user_nicename. optString gives an
                // empty string for a missing key, so an absent key blanks a field instead of
                // failing the whole parse.
                et_firstname.setText(odata.optString("display_name"));
                et_email.setText(odata.optString("user_email"));
                et_nickname.setText(odata.optString("user_nicename"));
                txt_username.setText(odata.optString("user_nicename"));

            }

        }
        catch (Exception e){
            // Any parse error, such as a stored string that is not JSON or lacks the "response"
            // array, is only logged, and the form is left unfilled.
            Log.i("errorn",e.getMessage());
        }


        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateuser();
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void updateuser() {
        // A new dialog is made on each submit and kept in pd so the callbacks below can dismiss
        // it. Since it is cancelable, the user can close it while the request is still running.
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        pd.setCancelable(true);

        // The offline check comes before any request is built, so with no connection the dialog
        // closes at once and only the no-internet notice appears.
        if (!Utils.isOnline(getActivity())) {
            pd.dismiss();
            Utils.nointernet(getActivity());
        } else {
            // Arguments go in the order first name, nickname, email, read from the fields at the
            // moment of submit.
            Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).updateuser(et_firstname.getText().toString(), et_nickname.getText().toString(), et_email.getText().toString());
            req.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only a 2xx response that says success shows the success toast.
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            String respone = response.body().string();
                            Log.i("respone", respone);
                            // The site's answer has the sign-up shape; as with sign-up, it is kept
                            // as the user data only when it says success.
                            if (!new JSONObject(respone).getJSONArray("response").getJSONObject(0).getBoolean("success")) {
                                Toast.makeText(getContext(), "Profile Update Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Storing the reply as the user data means the next onViewCreated
                            // fills the form from the updated values rather than the old ones.
                            session.setUserdata(respone);
                            ((Home) getActivity()).user_data();
                            Toast.makeText(getContext(), "Profile Update Sucessfully", Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e){
                            // Reached when the body cannot be read or is not the expected JSON;
                            // the toast shows the exception's own text.
                            Toast.makeText(getContext(), "error  " + e, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), "Profile Update Failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only a failure whose message is exactly "connect timed out" shows the
                    // no-internet notice. Any other failure shows the failure toast.
                    pd.dismiss();
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    } else {
                        Toast.makeText(getContext(), "Profile Update Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
