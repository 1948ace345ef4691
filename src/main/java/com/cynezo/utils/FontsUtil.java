/*
 * Replaces the typeface across an activity's view tree with a bundled asset font, printing any
 * exception so that a font failure does not propagate to the caller.
 */
package com.cynezo.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class FontsUtil extends Activity {


    public  static void changeFont(Activity aActivity){

        try{

            FontChangeCrawler fontChanger = new FontChangeCrawler(aActivity.getAssets(),"Arial-Rounded-MT-Bold.ttf");

            fontChanger.replaceFonts(((ViewGroup)aActivity.findViewById(android.R.id.content)));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
