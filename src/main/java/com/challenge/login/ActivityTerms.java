/*
 * Read-only screen that shows the text of the assets serviceterms.txt and infoterms.txt, joined by
 * a blank line; the OK button closes it. ActivityJoinID opens it when consent is switched on.
 */
package com.challenge.login;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ActivityTerms extends ActivityBase implements View.OnClickListener {

    public static final int ACTIVITY_JOIN = 1234;
    private TextView termsText;
    private Button okButton;

    /**
     * Reads the stream to its end one byte at a time and decodes the bytes as the Korean KSC5601
     * charset, so the asset files must be stored in that encoding. The caller closes the stream.
     */
    private static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = is.read();
        while(i != -1) {
            bo.write(i);
            i = is.read();
        }
        return new String(bo.toByteArray(), "ksc5601");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(redirectToLogin(savedInstanceState)) {
            return;
        }

        setContentView(R.layout.activity_start_terms);

        termsText = (TextView) findViewById(R.id.Terms);
        okButton = (Button) findViewById(R.id.okBtn);

        okButton.setOnClickListener(this);
        setTerms();

    }

    @Override
    public void onClick(View v) {
        if(v.equals(okButton)) {
            finish();
        }
    }

    public void setTerms() {
        AssetManager assetManager = getAssets();

        // Any IOException from either asset is only printed, and termsText is left without text.
        try {
            InputStream is = assetManager.open("serviceterms.txt");

            String serviceterms = readStream(is);
            is.close();

            is = assetManager.open("infoterms.txt");
            String infoterms = readStream(is);
            is.close();

            String terms = serviceterms + "\n\n" + infoterms;

            termsText.setText(terms);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
