/*
 * Splash screen that applies the saved language, plays the title animations and, after a fixed
 * delay, routes the user onward. onCreate sets the locale and layout direction before inflating
 * the layout. For a signed-in session it then asks SplashPackageListener for one read of the
 * database root. A background thread sleeps four seconds, then reads the first-run flag and login
 * state from SessionPrefs to choose MainActivity, sign-in or sign-up.
 */
package com.brarenix.smartpos.common.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.auth.SignInActivity;
import com.brarenix.smartpos.common.auth.SignUpActivity;
import com.brarenix.smartpos.common.lang.AppLangSessionManager;
import app.prefs.SessionPrefs;
import app.startup.SplashPackageListener;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.SessionPrefs;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
        /**
         * Loaded from the toptodown and downtotop anim resources in onCreate and attached to the
         * image and text layouts respectively.
         */
        public Animation topToDownAnimation,downToTopAnimation;
    public LinearLayout titleImage,titleText;

    public DatabaseReference database;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Fullscreen is requested before setContentView so the splash layout is drawn without
            // the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Checking the language from the session and changing the locale of the app
            if (!AppLangSessionManager.getLanguage(this).equals("")){
                // An empty stored language skips this block and leaves the device locale.
                // Otherwise the stored code becomes a Locale written into the resource
                // configuration, so strings resolve in that language.
                String lang = AppLangSessionManager.getLanguage(this);
                Locale locale = new Locale(lang);
                Resources res = this.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = locale;
                res.updateConfiguration(conf, dm);
            }

            // Changing layout direction from LTR to RTL depending on language value
            if ("ar".equals(AppLangSessionManager.getLanguage(this)) || "fa".equals(AppLangSessionManager.getLanguage(this))) {
                // Only "ar" and "fa" switch to right-to-left. The direction is set on the decor
                // view before setContentView, so inflated views, which inherit direction by
                // default, are laid out mirrored.
                this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            setContentView(R.layout.activity_splash);

            database = FirebaseDatabase.getInstance().getReference();
            // The one-shot read of the database root happens only for a signed-in session; the
            // listener gets the snapshot once, together with this activity.
            if (SessionPrefs.getLoginState(this).equals("signin"))
            database.addListenerForSingleValueEvent(new SplashPackageListener(this));


            //define linear layout
            titleImage = (LinearLayout)findViewById(R.id.titleimage);
            titleText = (LinearLayout)findViewById(R.id.titletxt);

            //load action from xml
            topToDownAnimation = AnimationUtils.loadAnimation(this, R.anim.toptodown);
            downToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.downtotop);
            titleText.setAnimation(downToTopAnimation);
            titleImage.setAnimation(topToDownAnimation);


            RotateAnimation r = new RotateAnimation(0f, 720f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            r.setDuration(3000);
            r.setInterpolator(new LinearInterpolator());

            // The 4000 ms sleep runs off the main thread, so onCreate returns and the splash stays
            // visible during the wait. An interruption lands in the catch and opens no screen.
            Thread thread = new Thread()
            {
                @Override
                public void run() {
                    try {
                        Thread.sleep(4000);

                        // past the first run (signed up or signed in once): MainActivity when signed in, else sign-in
                        boolean first = !SessionPrefs.isFirstRun(SplashActivity.this);

                        if (first){

                            // Login state "signin" leads to MainActivity and anything else to
                            // sign-in. Both carry type "Dokani" and finish the splash so Back does
                            // not return to it.
                            if (SessionPrefs.getLoginState(SplashActivity.this).equals("signin")){
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("type", "Dokani");
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                                intent.putExtra("type", "Dokani");
                                startActivity(intent);
                                finish();
                            }
                        }else {

                            // On first run the user type is set to 1 to match the "Dokani" extra
                            // below. This branch does not finish the splash, so it stays beneath
                            // the next screen.
                            SessionPrefs.setUserType(SplashActivity.this,1);

                            Intent intent;
                            // The flag is read again: still true goes to sign-up, otherwise
                            // sign-in.
                            if (SessionPrefs.isFirstRun(SplashActivity.this)){
                                intent = new Intent(SplashActivity.this, SignUpActivity.class);
                            }else{
                                intent = new Intent(SplashActivity.this, SignInActivity.class);
                            }
                            intent.putExtra("type", "Dokani");
                            startActivity(intent);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }

}
