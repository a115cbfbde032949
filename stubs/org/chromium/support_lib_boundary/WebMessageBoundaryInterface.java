// Stand-in for the web view's web message boundary.
package org.chromium.support_lib_boundary;

public interface WebMessageBoundaryInterface {
    /** 0: string, 1: array buffer; other values are payloads this side does not know. */
    int getType();

    String getData();

    byte[] getArrayBuffer();
}
