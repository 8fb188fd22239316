// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
