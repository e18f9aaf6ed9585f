/* Stand-in for the pelrerio.jdvt toolkit (not available): a business function call: interface, method index, parameters. */
package pelrerio.jdvt.bf;

import java.io.Serializable;

public class JdvBfRequest implements Serializable {

    private String interfaceName;
    private int method;
    private Object[] parameters = new Object[0];

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Object[] getParameters() {
        return parameters;
    }

    public void setParameters(Object[] parameters) {
        this.parameters = parameters;
    }

    public void setParameter(int index, Object ertek) {
        parameters[index] = ertek;
    }
}
