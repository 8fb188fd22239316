/*
 * Plain enum of seven constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum OrgId {
    ICC,
    IOM,
    QA,
    DEMO,
    WHO,
    SHUIT,
    ITU
}
