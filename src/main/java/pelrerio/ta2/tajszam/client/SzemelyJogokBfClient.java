/*
 * Implements SzemelyJogokBf on the caller side by turning each call into a JdvBfRequest, passing
 * it to the inherited getResponse and unpacking the JdvBfResponse. Every method names the
 * interface, picks a method index equal to its position in the interface declaration (0 for
 * keresJogosult up to 15 for getTorlesHibak), fills a parameter array in signature order and sends
 * it. No state is kept between calls, and each request object is new. Results come back in one of
 * three ways: an object cast to the declared type, a boolean read, or a check that nothing was
 * returned.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.ta2.tajszam.JarfizEitRec;
import pelrerio.ta2.tajszam.SzemelyJogokBf;
import pelrerio.ta2.tajszam.SzemelyJogokRec;

import java.math.BigDecimal;

/**
 * Relies on JdvBfClient for getResponse; this class only encodes arguments and decodes results.
 */
public class SzemelyJogokBfClient extends JdvBfClient implements SzemelyJogokBf
{
    public SzemelyJogokRec keresJogosult(String tajSzam) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 0 selects keresJogosult; the request carries the index, not the Java method name,
        // so the index must stay in step with the interface order.
        request.setMethod(0);
        // The array is sized to the argument count first, then setParameter fills each position in
        // the order of the interface signature.
        request.setParameters(new Object[1]);
        request.setParameter(0, tajSzam);
        JdvBfResponse response=getResponse(request);
        // A null return value passes through the cast as null; a value of another class throws
        // ClassCastException here rather than JdvBfException.
        SzemelyJogokRec retValue=(SzemelyJogokRec) response.getReturnValue();
        return retValue;
    }

    public void jogosultsagVizsgalat(String tajSzam) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        request.setMethod(1);
        request.setParameters(new Object[1]);
        request.setParameter(0, tajSzam);
        JdvBfResponse response=getResponse(request);
        // jogosultsagVizsgalat is void, so any returned value is treated as a mismatch and
        // reported as a JdvBfException naming the value's class.
        if (!response.isVoidReturnValue())
        {
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
        }
    }

    public String getKovVizsgalatStatuszIdo() throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        request.setMethod(2);
        // Index 2 takes no arguments, so an empty array is sent rather than null.
        request.setParameters(new Object[0]);
        JdvBfResponse response=getResponse(request);
        String retValue=(String) response.getReturnValue();
        return retValue;
    }

    public JarfizEitRec getJarfizEitRec(BigDecimal jarfizEitId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 3 takes the record id and expects a JarfizEitRec back.
        request.setMethod(3);
        request.setParameters(new Object[1]);
        request.setParameter(0, jarfizEitId);
        JdvBfResponse response=getResponse(request);
        JarfizEitRec retValue=(JarfizEitRec) response.getReturnValue();
        return retValue;
    }

    public void eloirasUjraAtadas(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 4; the record travels as parameter 0 and the updated id as parameter 1, an order
        // shared by indexes 5 to 7.
        request.setMethod(4);
        request.setParameters(new Object[2]);
        request.setParameter(0, eitRec);
        request.setParameter(1, frissitettEloirasId);
        JdvBfResponse response=getResponse(request);
        // Same void check as jogosultsagVizsgalat: a non-void response becomes a JdvBfException.
        if (!response.isVoidReturnValue())
        {
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
        }
    }

    public void eloirasMegszuntetes(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 5 differs from its neighbours only in this number, so a wrong index here would
        // send the same arguments to a different write operation.
        request.setMethod(5);
        request.setParameters(new Object[2]);
        request.setParameter(0, eitRec);
        request.setParameter(1, frissitettEloirasId);
        JdvBfResponse response=getResponse(request);
        if (!response.isVoidReturnValue())
        {
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
        }
        
    }

    public void eloirasTorles(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 6 for eloirasTorles, with the same two-argument layout as indexes 4 and 5.
        request.setMethod(6);
        request.setParameters(new Object[2]);
        request.setParameter(0, eitRec);
        request.setParameter(1, frissitettEloirasId);
        JdvBfResponse response=getResponse(request);
        if (!response.isVoidReturnValue())
        {
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
        }
    }

    public void eloirasRogzites(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 7 for eloirasRogzites is the last of the four write operations sharing this
        // layout.
        request.setMethod(7);
        request.setParameters(new Object[2]);
        request.setParameter(0, eitRec);
        request.setParameter(1, frissitettEloirasId);
        JdvBfResponse response=getResponse(request);
        if (!response.isVoidReturnValue())
        {
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
        }
    }

    public boolean eloiraskorErvenyesVolt(String tajSzam, JdvDate datum) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Indexes 8 to 11 all send the tajSzam and then the date, and read a boolean result.
        request.setMethod(8);
        request.setParameters(new Object[2]);
        request.setParameter(0, tajSzam);
        request.setParameter(1, datum);
        JdvBfResponse response=getResponse(request);
        // getBooleanReturnValue unwraps the result into a primitive, so no cast is needed here,
        // unlike in the object-returning methods.
        boolean retValue=response.getBooleanReturnValue();
        return retValue;
    }

    public boolean vanKesobbiEloiras(String tajSzam, JdvDate datum) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        request.setMethod(9);
        request.setParameters(new Object[2]);
        request.setParameter(0, tajSzam);
        request.setParameter(1, datum);
        JdvBfResponse response=getResponse(request);
        boolean retValue=response.getBooleanReturnValue();
        return retValue;
    }

    public boolean vanMasJogosultsag(String tajSzam, JdvDate datum) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 10; same argument pair as indexes 8 and 9.
        request.setMethod(10);
        request.setParameters(new Object[2]);
        request.setParameter(0, tajSzam);
        request.setParameter(1, datum);
        JdvBfResponse response=getResponse(request);
        boolean retValue=response.getBooleanReturnValue();
        return retValue;
    }

    public boolean vanKitBfJgv(String tajSzam, JdvDate datum) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 11 is the last of the boolean queries.
        request.setMethod(11);
        request.setParameters(new Object[2]);
        request.setParameter(0, tajSzam);
        request.setParameter(1, datum);
        JdvBfResponse response=getResponse(request);
        boolean retValue=response.getBooleanReturnValue();
        return retValue;
    }

    public JdvDate getEloirasDatumMeltanyossagUtan(String tajSzam, JdvDate datum) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 12 sends the same tajSzam and date pair but expects a JdvDate object back, so a
        // null result passes through unchanged.
        request.setMethod(12);
        request.setParameters(new Object[2]);
        request.setParameter(0, tajSzam);
        request.setParameter(1, datum);
        JdvBfResponse response=getResponse(request);
        JdvDate retValue=(JdvDate) response.getReturnValue();
        return retValue;
    }

    public String getEloirasHibak(BigDecimal kovEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Indexes 13 to 15 each send one id and return the error text as a String, which may be
        // null.
        request.setMethod(13);
        request.setParameters(new Object[1]);
        request.setParameter(0, kovEloirasId);
        JdvBfResponse response=getResponse(request);
        String retValue=(String) response.getReturnValue();
        return retValue;
    }

    public String getMegszuntetesHibak(BigDecimal kovEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 14 for getMegszuntetesHibak.
        request.setMethod(14);
        request.setParameters(new Object[1]);
        request.setParameter(0, kovEloirasId);
        JdvBfResponse response=getResponse(request);
        String retValue=(String) response.getReturnValue();
        return retValue;
    }

    public String getTorlesHibak(BigDecimal kovEloirasId) throws JdvBfException
    {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzemelyJogokBf.class.getName());
        // Index 15 is the last index and matches the last method declared in the interface.
        request.setMethod(15);
        request.setParameters(new Object[1]);
        request.setParameter(0, kovEloirasId);
        JdvBfResponse response=getResponse(request);
        String retValue=(String) response.getReturnValue();
        return retValue;
    }
}
