/*
 * Backs the wallet menu of UserWalletActivity: each row pairs the label and the drawable at the
 * same index of two arrays, and tapping positions 0 to 3 opens the transaction confirmation, money
 * transfer, history or points screen. Each getView call inflates a fresh row and also creates a
 * LocalSession and a Retrofit NetworkOperation service in fields. checkBankDetailsAvailable reads
 * those fields, so it can run only after at least one row has been built. It sends the user id and
 * an app token encoded through UIUtils and, unless the reply reports code 5, opens the
 * confirmation screen with the balance and bank details from the reply.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.UserWalletActivity;
import tordetec.com.adverts.usermodule.AdverdMoneyTransaction;
import tordetec.com.adverts.usermodule.AdverdPointsTransaction;
import tordetec.com.adverts.usermodule.AdverdUserHistoryMain;
import tordetec.com.adverts.usermodule.UserTansactionConfirmation;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Money;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class CustomAdapter extends BaseAdapter {
    /**
     * Its length decides the row count returned by getCount.
     */
    String[] iconNames;
    /**
     * Must hold at least iconNames.length entries, or getView throws
     * ArrayIndexOutOfBoundsException for the extra labels.
     */
    int[] iconImages;
    Context context;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    public CustomAdapter(UserWalletActivity myActvity, String[] iconNamelist, int[] iconsImages) {
        iconNames=iconNamelist;
        context=myActvity;
        iconImages=iconsImages;
    }

    public class Holder
    {
        TextView label;
        ImageView icon;
    }

    @Override
    public int getCount() {
        return iconNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        // A new row is inflated on every call with no parent; convertView is not reused.
        rowView = LayoutInflater.from(context).inflate(R.layout.user_wallet_card, null);
        mLocalSession = new LocalSession(context);
        holder.label = (TextView) rowView.findViewById(R.id.tv_img);
        holder.icon=(ImageView)rowView.findViewById(R.id.spaceImg);
        holder.label.setText(iconNames[position]);
        holder.icon.setImageResource(iconImages[position]);

        // Builds a service against AppConfig.BASE_URL that converts replies with Gson and sends
        // requests through the client from getClient; the field is replaced on every getView call.
        mNetworkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions above 3 have no branch, so their taps do nothing.
                if (position == 0) {
                    context.startActivity(new Intent(context, UserTansactionConfirmation.class));

                } else if (position == 1) {
                    context.startActivity(new Intent(context, AdverdMoneyTransaction.class));

                } else if (position == 2) {
                    context.startActivity(new Intent(context, AdverdUserHistoryMain.class));
                }
                else if (position == 3) {
              context.startActivity(new Intent(context, AdverdPointsTransaction.class));

            }
            }
        });


        return rowView;
    }


    private OkHttpClient getClient() {
        // Connect and read wait up to one hour each, requests pass the streaming network
        // interceptor, and sockets come from CustomSocketFactory wrapping the default OkHttp
        // socket factory.
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.HOURS)
                .readTimeout(1, TimeUnit.HOURS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    private void checkBankDetailsAvailable() {
        DebugLog.i("GifHeaderParser", "checkBankDetailsAvailable()");

        int userId = mLocalSession.getUserId();
        // The token is derived from the decimal text of the id, for example user 42 gives
        // getAppToken("42").
        String appToken = MD5Authentication.getAppToken(userId + "");
        DebugLog.d("GifHeaderParser", " \n" + "userId " + userId + "\n" + "appToken : " + appToken);
        JSONObject param = new JSONObject();
        // If put throws, the trace is printed and the request is still sent with whatever keys
        // were added.
        try {
            param.put("uid", mLocalSession.getUserId());
            param.put("apptoken", appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d("GifHeaderParser", "getUser value is" + param);
        // The whole JSON object is encoded into the single string that forms the request argument.
        String encryptValue = UIUtils.mEncodeToString(param);
        DebugLog.d("GifHeaderParser", "getUser value is" + encryptValue);

        mNetworkOperation.checkBankDetailsAvailable(encryptValue).enqueue(new Callback<Money>() {
            @Override
            public void onResponse(final Call<Money> call, Response<Money> response) {
                // A body whose isSuccess value is 5 only shows a toast and opens nothing.
                if (response.body() != null && response.body().isSuccess() == 5) {
                    Toast.makeText(context, "authenticationFailed()", Toast.LENGTH_SHORT).show();
                } else {
                    // Every other reply opens the confirmation screen with the balance and account
                    // holder, number, bank, IFSC and branch copied into extras.
                    Money success = response.body();
                    DebugLog.d("GifHeaderParser", "checkBankDetailsAvailable()-onResponse : " + success.getMessage());
                    Intent intent = new Intent(context, UserTansactionConfirmation.class);
                    intent.putExtra("Balance", success.getCurrent_balance());
                    intent.putExtra("UserName", success.getAccusername());
                    intent.putExtra("AccNo", success.getAccountNo());
                    intent.putExtra("BankName", success.getBankname());
                    intent.putExtra("IFSC", success.getIfsc());
                    intent.putExtra("Branch", success.getBranch());

                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                // Network failures are only logged, so the user sees no message.
                DebugLog.i("GifHeaderParser", "checkBankDetailsAvailable()-onFailure : ");
            }
        });
    }

}
