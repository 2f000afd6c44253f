package sdk.cywx.Sdk;

public final class R {
    private R(){}
}
