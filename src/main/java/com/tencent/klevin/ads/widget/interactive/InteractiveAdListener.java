/*
 * Serves only as a namespace for the nested InteractiveAdStateListener, whose callbacks take no
 * arguments except the scene id passed to onStartScene.
 */
package com.tencent.klevin.ads.widget.interactive;

public interface InteractiveAdListener {

    /**
     * Hears what the interactive ad's page does.
     */
    interface InteractiveAdStateListener {

        void onLoadFinished();

        void onStartScene(String sceneId);

        void onImpression();

        void onAdClick();

        void onComplete();

        void onMuted();

        void onUnmuted();
    }
}
