package com.ralrarel.scaan.bindings.lambdaInterfaces;

public interface ISetInteger {
    void setInteger(int value);
}
