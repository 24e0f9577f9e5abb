/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. The stand-in's ads download
 * nothing, so no confirmation is ever asked for and the callback has no members in use. */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
}
