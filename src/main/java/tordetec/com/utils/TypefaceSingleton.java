/*
 * Eagerly created singleton that loads fonts from the app assets through AppConfig's context. The
 * four text-font getters build a new Typeface from file on every call, while the
 * fontawesome-webfont face is loaded once into a static field and reused. Every method is
 * synchronized, so loads run one at a time.
 */
package tordetec.com.utils;

import android.graphics.Typeface;

import tordetec.com.AppConfig;

public class TypefaceSingleton
{
    private static final TypefaceSingleton instance = new TypefaceSingleton();

    private static Typeface fontAwesomeTypeface;

    private TypefaceSingleton(){}

    public synchronized static TypefaceSingleton getInstance(){

        return instance;
    }

    public synchronized Typeface getAppFont(){

        return (Typeface.createFromAsset(
                AppConfig.getInstance().getApplicationContext().getResources().getAssets(),
                "font/begokv.otf"));
    }
    public synchronized Typeface getTextFont(){

        return (Typeface.createFromAsset(
                AppConfig.getInstance().getApplicationContext().getResources().getAssets(),
                "font/Roboto-Regular.ttf"));
    }
    public synchronized Typeface getBoldTextFont(){

        return (Typeface.createFromAsset(
                AppConfig.getInstance().getApplicationContext().getResources().getAssets(),
                "font/Roboto-Bold.ttf"));
    }

    public synchronized Typeface getThinTextFont(){

        return (Typeface.createFromAsset(
                AppConfig.getInstance().getApplicationContext().getResources().getAssets(),
                "font/Roboto-Thin.ttf"));
    }

    public synchronized Typeface getFontAwesomeTypeface()
    {
        // The null check runs under the lock of the single instance, so two threads cannot both
        // create the face.
        if(fontAwesomeTypeface == null)
        {
            fontAwesomeTypeface = Typeface.createFromAsset(AppConfig.getInstance().getAssets(), "font/fontawesome-webfont.ttf");
        }
        return fontAwesomeTypeface;
    }
}
