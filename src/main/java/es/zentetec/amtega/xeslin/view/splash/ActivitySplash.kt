/*
 * Concrete splash screen; it takes all its startup behaviour from ActivitySplashSuper unchanged.
 */
package es.zentetec.amtega.xeslin.view.splash

class ActivitySplash : ActivitySplashSuper()
