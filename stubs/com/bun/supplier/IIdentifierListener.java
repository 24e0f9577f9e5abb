/* Stand-in for the MSA OAID SDK (com.bun.supplier), which no registry serves. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
