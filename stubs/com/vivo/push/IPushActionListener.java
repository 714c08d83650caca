/* Stand-in for the vivo push SDK (not available here). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
