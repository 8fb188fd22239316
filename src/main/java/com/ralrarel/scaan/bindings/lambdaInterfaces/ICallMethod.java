package com.ralrarel.scaan.bindings.lambdaInterfaces;

public interface ICallMethod {
    void callMethod();
}
