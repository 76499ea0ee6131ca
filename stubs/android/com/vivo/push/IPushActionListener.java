// Stand-in for vivo push's IPushActionListener (com.vivo.push), not served by any registry.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
