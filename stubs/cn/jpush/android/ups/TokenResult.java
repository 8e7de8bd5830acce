// Stand-in for the JPush SDK's TokenResult (cn.jpush): outcome of a push switch (0 = done).
package cn.jpush.android.ups;

public class TokenResult {
    private final int returnCode;

    public TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() { return returnCode; }
}
