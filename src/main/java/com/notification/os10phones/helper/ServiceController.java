package com.notification.os10phones.helper;

import android.content.Context;
import android.content.Intent;

import com.notification.os10phones.myservices.NotifyService;

/**
 * Service Controller for Notify Service
 *
 */
public class ServiceController {
	private static ServiceController instance;
	private static Intent intent;
	private Context context = null;
	
	//private constructor.
    private ServiceController(){
        context = null;
    }
	
    /**
     * Singleton constructor
     * @param context the Context
     */
    private ServiceController(Context context){
        this.context = context;
    }
    
    /**
     * Gets the instance
     * @param context the Context
     * @return this instance
     */
    public static ServiceController getInstance(Context context){
        // Only the first call creates the instance, so only its context is kept; later calls get
        // the same instance whatever context they pass.
        if(instance == null){
            if(context != null){
                instance = new ServiceController(context);
            } else {
                instance = new ServiceController();
            }
        }
        
        // The intent is built once, from the context of the first call, and both start and stop
        // reuse it.
        if(intent == null){
            intent = new Intent(context, NotifyService.class);
        }
        
        return instance;
    }
    
    /**
     * Starts the notification service
     */
    public void start() {
    	context.startService(intent);
    }
    
    /**
     * Stops the notification service
     */
    public void stop() {
    	// The running service, if there is one, is released before the stop request is sent.
    	if(NotifyService.getInstance() != null) {
    		NotifyService.getInstance().release();
		}
    	context.stopService(intent);
    }
}
