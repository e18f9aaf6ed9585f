/*
 * Sends remote calls for the NyomtatvanySaveBf interface. Each call names that interface, picks
 * the operation by a method index, fills a positional parameter array and hands the request to the
 * inherited getResponse.
 */
package pelrerio.ta2.igazolvany.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.ta2.igazolvany.NyomtatvanySaveBf;

public class NyomtatvanySaveBfClient extends JdvBfClient implements NyomtatvanySaveBf {

    public void savePdfToDb(String fajlNev, String repoPath, String taj) throws JdvBfException {

        JdvBfRequest request = new JdvBfRequest();

        request.setInterfaceName(NyomtatvanySaveBf.class.getName());
        // Index 1 selects the save operation. The three parameters must stay in the order file
        // name, repository path, taj.
        request.setMethod(1);
        request.setParameters(new Object[3]);
        int i = 0;

        request.setParameter(i++, fajlNev);
        request.setParameter(i++, repoPath);
        request.setParameter(i++, taj);

        JdvBfResponse response = getResponse(request);
        // A save must return nothing, so any non-void response becomes a JdvBfException that names
        // the class of the returned value.
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }

    public String getSzuletesiHely(String taj) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(NyomtatvanySaveBf.class.getName());
        // Index 0 selects this lookup, which takes the taj number as its only parameter.
        request.setMethod(0);
        request.setParameters(new Object[1]);
        int i = 0;

        request.setParameter(i++, taj);

        JdvBfResponse response = getResponse(request);

        // The cast assumes the returned value is a String or null; any other type throws
        // ClassCastException.
        return (String) response.getReturnValue();
    }

}
