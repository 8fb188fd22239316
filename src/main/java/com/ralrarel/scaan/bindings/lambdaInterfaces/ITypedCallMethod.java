package com.ralrarel.scaan.bindings.lambdaInterfaces;

public interface ITypedCallMethod<T> {
    void callBack(T value);
}
