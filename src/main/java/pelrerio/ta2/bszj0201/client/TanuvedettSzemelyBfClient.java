/*
 * Sends a TAJ to TanuvedettSzemelyBf as the only parameter of method number 0, through the
 * inherited getResponse, and returns the response's boolean value; the class keeps no state
 * between calls.
 */
package pelrerio.ta2.bszj0201.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.ta2.bszj0201.TanuvedettSzemelyBf;

public class TanuvedettSzemelyBfClient extends JdvBfClient implements TanuvedettSzemelyBf {

    public boolean isTanuvedett(String taj) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(TanuvedettSzemelyBf.class.getName());
        request.setMethod(0);
        request.setParameters(new Object[1]);
        request.setParameter(0, taj);
        JdvBfResponse response = getResponse(request);
        return response.getBooleanReturnValue();
    }
}
