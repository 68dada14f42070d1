/*
 * When a connectivity broadcast arrives and the network is available, starts
 * NetworkOperationService with a notification fetch request; if the network is not available,
 * nothing happens.
 */
package tordetec.com.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tordetec.com.NetworkOperationService;
import tordetec.com.utils.Operation;

/**
 * To check for Network connection
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        ServiceManager manager = new ServiceManager(context);

        if (manager.isNetworkAvailable()) {
            Intent mIntent = new Intent(context, NetworkOperationService.class);
            mIntent.putExtra("OperationType", Operation.NOTIFICATION);
            mIntent.putExtra("ActionType", Operation.Action.FETCH);
            context.startService(mIntent);
        }
    }
}
