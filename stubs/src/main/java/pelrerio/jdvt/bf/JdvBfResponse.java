/* Stand-in for the pelrerio.jdvt toolkit (not available): the answer of a business function call. */
package pelrerio.jdvt.bf;

import java.io.Serializable;

public class JdvBfResponse implements Serializable {

    private final Object returnValue;
    private final boolean voidReturnValue;

    public JdvBfResponse(Object returnValue, boolean voidReturnValue) {
        this.returnValue = returnValue;
        this.voidReturnValue = voidReturnValue;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public boolean isVoidReturnValue() {
        return voidReturnValue;
    }

    public int getIntReturnValue() {
        return ((Number) returnValue).intValue();
    }

    public boolean getBooleanReturnValue() {
        return ((Boolean) returnValue).booleanValue();
    }
}
