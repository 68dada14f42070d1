package tordetec.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tordetec.com.NetworkOperationService;

/**
 * Tells the one static listener (set through AppConfig.setConnectivityListener) whether the device
 * is connected each time connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean isConnected = info != null && info.isConnectedOrConnecting();
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
        // Back online: resend the posts whose upload failed (PostFailedItem, MediaFailedItem).
        if (isConnected) {
            context.startService(new Intent(context, NetworkOperationService.class)
                    .putExtra("OperationType", Operation.POST).putExtra("ActionType", Operation.Action.FAILEDPOST));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
