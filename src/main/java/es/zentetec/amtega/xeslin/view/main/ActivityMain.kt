/*
 * Concrete main activity; all drawer and content-frame behaviour comes from ActivityMainSuper.
 */
package es.zentetec.amtega.xeslin.view.main

class ActivityMain : ActivityMainSuper()
