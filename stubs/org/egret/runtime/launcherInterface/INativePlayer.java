/* Stand-in for the Egret runtime's launcher interface (org.egret.runtime), which no registry serves. */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
