/*
 * Opens an AudioPlayerDialog for the file name passed in the intent extra "File_name", with an
 * empty string as the third argument.
 */
package tordetec.com;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import tordetec.com.audioplayer.AudioPlayerDialog;

public class MediaplayerActivity extends AppCompatActivity{

    private AudioPlayerDialog mAudioPlayerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioPlayerDialog = new AudioPlayerDialog();
        String audiofile = getIntent().getStringExtra("File_name");
        mAudioPlayerDialog.showDialog(this,audiofile,"");
    }
}
