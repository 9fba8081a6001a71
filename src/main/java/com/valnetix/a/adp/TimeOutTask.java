package com.valnetix.a.adp;

import java.util.TimerTask;

/**
 * Adsmogo SDK time-out task
 *
 */
final class TimeOutTask extends TimerTask {

        //Adsmogo advertising platform objects monitored
        private AAdapter adapter =  null;
        
        TimeOutTask(AAdapter adapter){
                this.adapter = adapter;
        }
        
        @Override
        public final void run() {
                // Runs on the Timer's background thread, so requestTimeOut is called off the UI
                // thread.
                adapter.requestTimeOut();
        }

}
