/*
 * Client stub that turns a convertCurrency call into a SOAP-encoded RPC request and reads the
 * double result from the response. convertCurrency packs its arguments into a request struct, tags
 * the message with operation code 0 and sends it to the endpoint property through StubBase. While
 * the response is read, the _readFirstBodyElement hook dispatches on that code to
 * _deserialize_convertCurrency, which stores the response struct as the response body for
 * convertCurrency to unwrap. The two serializers are static fields set by _initialize, which must
 * run before any call.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;

import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct;
import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;

public class CurrencyConverter_PortType_Stub extends StubBase implements CurrencyConverter_PortType {
    
    private static final QName _portName = new QName("http://currencyconverter.org/wsdl", "CurrencyConverterPort");
    
    /**
     * Stored on the request message so that _readFirstBodyElement can choose the matching response
     * deserializer; 0 is the only operation.
     */
    private static final int convertCurrency_OPCODE = 0;
    
    private static final QName ns1_convertCurrency_convertCurrency_QNAME = new QName("http://currencyconverter.org/wsdl", "convertCurrency");
    /**
     * Equal in value to the body element name above. This copy is the XML type name used to look
     * up the request serializer in _initialize.
     */
    private static final QName ns1_convertCurrency_TYPE_QNAME = new QName("http://currencyconverter.org/wsdl", "convertCurrency");
    /**
     * Static, so one value is shared by all stub instances. It is null until _initialize runs, and
     * each later _initialize on any stub replaces it.
     */
    private static CombinedSerializer myCurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer;
    private static final QName ns1_convertCurrency_convertCurrencyResponse_QNAME = new QName("http://currencyconverter.org/wsdl", "convertCurrencyResponse");
    private static final QName ns1_convertCurrencyResponse_TYPE_QNAME = new QName("http://currencyconverter.org/wsdl", "convertCurrencyResponse");
    private static CombinedSerializer myCurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer;
    
    /**
     * Holds prefix and URI in pairs: the prefix ns0 is bound to the wsdl namespace.
     */
    private static final String[] myNamespace_declarations =
    {
        
        "ns0", "http://currencyconverter.org/wsdl"};
    /**
     * Empty, so the stub declares that it understands no SOAP headers.
     */
    private static final QName[] understoodHeaderNames = new QName[]{};
    
    /**
     * Sets a default localhost endpoint. convertCurrency reads ENDPOINT_ADDRESS_PROPERTY on every
     * call, so setting that property after construction redirects later calls.
     */
    public CurrencyConverter_PortType_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        _setProperty(ENDPOINT_ADDRESS_PROPERTY, "http://localhost:8080/ws-tutorial/rpc/currencyConverter/CurrencyConverter");
    }
    
    /**
     * Reads back the operation code that convertCurrency set on the request. Any code other than
     * 0, for example 1, raises SenderException with the code as text, "1".
     */
    protected void _readFirstBodyElement(XMLReader xmlReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state) throws Exception {
        InternalSOAPMessage message = _state.getRequest();
        int opCode = message.getOperationCode();
        switch (opCode) {
            
            case convertCurrency_OPCODE:
                _deserialize_convertCurrency(xmlReader, deserializationContext, _state);
                return;
                
            default:
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(opCode));
        }
    }
    
    /**
     * Exceptions are mapped so that callers see only RemoteException or unchecked ones. A
     * RemoteException passes through, a JAXRPCException is wrapped with its message, other runtime
     * exceptions are rethrown unchanged, and any other checked exception is wrapped.
     */
    public double convertCurrency(float float_1, java.lang.String string_2, java.lang.String string_3) throws java.rmi.RemoteException {
        try {
            StreamingSenderState _state = this._start(_handlerChain);
            InternalSOAPMessage message = _state.getRequest();
            // Must be set before _send, because _readFirstBodyElement uses this code to pick the
            // deserializer for the reply.
            message.setOperationCode(convertCurrency_OPCODE);
            CurrencyConverter_ConvertCurrency_RequestStruct request = new CurrencyConverter_ConvertCurrency_RequestStruct();
            request.setFloat_1(float_1);
            request.setString_2(string_2);
            request.setString_3(string_3);
            
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_convertCurrency_convertCurrency_QNAME);
            bodyBlock.setValue(request);
            // If _initialize has not run, this static serializer is still null when the body is
            // attached.
            bodyBlock.setSerializer(myCurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer);
            message.setBody(bodyBlock);
            
            // Sends an empty SOAPAction value for this operation.
            _state.getMessageContext().setProperty(
                    "http.soap.action", "");
            
            this._send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            // The body value here was placed by _deserialize_convertCurrency while the response
            // was read.
            Object _responseObj = _state.getResponse().getBody().getValue();
            CurrencyConverter_ConvertCurrency_ResponseStruct _td;
            // The stored value is either the finished struct or a SOAPDeserializationState holding
            // it, so both forms are reduced to the response struct before getResult.
            if(_responseObj instanceof SOAPDeserializationState) {
                
                _td = (CurrencyConverter_ConvertCurrency_ResponseStruct)((SOAPDeserializationState)_responseObj).getInstance();
                
            } else {
                _td = (CurrencyConverter_ConvertCurrency_ResponseStruct)_responseObj;
                
            }
            return _td.getResult();
            
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            // Runtime exceptions keep their type; other checked exceptions are wrapped, since the
            // method declares only RemoteException.
            if(e instanceof RuntimeException)
                throw (RuntimeException)e;
            else
                throw new RemoteException(e.getMessage(), e);
            
        }
    }
    
    /**
     * Deserializes the response element with the static response serializer. It stores the result,
     * whether a finished struct or a deserialization state, as the response body under the
     * response element name.
     */
    private void _deserialize_convertCurrency(XMLReader xmlReader, SOAPDeserializationContext deserializationContext, StreamingSenderState _state)
            throws Exception
    {
        Object _responseObj = myCurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer.deserialize(ns1_convertCurrency_convertCurrencyResponse_QNAME, xmlReader, deserializationContext);
        
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_convertCurrency_convertCurrencyResponse_QNAME);
        bodyBlock.setValue(_responseObj);
        _state.getResponse().setBody(bodyBlock);
        
    }
    
    /**
     * The encoding style is fixed to SOAP encoding: _setEncodingStyle below refuses every change.
     */
    public java.lang.String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }
    
    public void _setEncodingStyle(java.lang.String s) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }
    
    protected java.lang.String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }
    
    public javax.xml.namespace.QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }
    
    /**
     * super._initialize runs first. Then both serializers are looked up by SOAP-encoding URI, Java
     * class and the wsdl-namespace type names, which must equal the names registered by
     * CurrencyConverter_Service_SerializerRegistry. Because the fields are static, calling this on
     * any stub replaces the serializers for all stubs.
     */
    public void _initialize(InternalTypeMappingRegistry registry) throws java.lang.Exception {
        super._initialize(registry);
        myCurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer = (CombinedSerializer) registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", CurrencyConverter_ConvertCurrency_RequestStruct.class, ns1_convertCurrency_TYPE_QNAME);
        myCurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer = (CombinedSerializer) registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", CurrencyConverter_ConvertCurrency_ResponseStruct.class, ns1_convertCurrencyResponse_TYPE_QNAME);
    }
    
}
