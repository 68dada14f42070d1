package tordetec.com.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tordetec.com.NetworkOperationService;

/**
 * To check for Network connection
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        ServiceManager manager = new ServiceManager(context);

        if (manager.isNetworkAvailable()) {
            Intent mIntent = new Intent(context, NetworkOperationService.class);
            mIntent.putExtra("OperationType", 5);
            mIntent.putExtra("ActionType", 3);
            context.startService(mIntent);
        }
    }
}
