/*
 * Forwards the attachBaseContext and onCreate lifecycle steps to VigameLoader, each after the
 * superclass call so the base context and application are ready first.
 */
package com.daltetia.dialogue.gravity;

import android.app.Application;
import android.content.Context;

import com.libVigame.VigameLoader;

public class MyApplication extends Application {
	@Override  
    protected void attachBaseContext(Context base) {  
		super.attachBaseContext(base);
        VigameLoader.applicationAttachBaseContext(this, base);  
    }  
		
	@Override  
	public void onCreate() {  
		super.onCreate();  
        VigameLoader.applicationOnCreate(this);   
        
    }  
}
