package com.syvaria.mvp.Per_Ver.listenner;

/**
 * Listener for the soft keyboard showing or hiding. LocaltionMapPersonActivity only declares a
 * field of this type (it measures the visible frame itself), so nothing is declared here.
 */
public interface KeyboardChangeListener {
}
