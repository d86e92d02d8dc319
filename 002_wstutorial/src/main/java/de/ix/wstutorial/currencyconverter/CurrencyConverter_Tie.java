/*
 * Handles SOAP requests for the single operation convertCurrency and routes each one to the object
 * returned by getTarget. Per request, peekFirstBodyElement turns the body element's name into an
 * operation code, readFirstBodyElement deserializes the request struct into the request body, and
 * processingHook runs invoke_convertCurrency, which calls the target and sets a response struct
 * with its serializer as the response body. The operation code stored in the peek step is what the
 * other two steps switch on, so peeking must come first. The constructor hands a new registry to
 * the base class and then fetches the request and response struct serializers, which are kept in
 * static fields shared by all ties.
 */
package de.ix.wstutorial.currencyconverter;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.server.StreamingHandlerState;
import com.sun.xml.rpc.server.TieBase;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.streaming.SOAPProtocolViolationException;
import com.sun.xml.rpc.streaming.XMLReader;

import javax.xml.namespace.QName;

public class CurrencyConverter_Tie extends TieBase implements SerializerConstants {

    private static final javax.xml.namespace.QName portName =
            new QName("http://currencyconverter.org/wsdl", "CurrencyConverter");
    /**
     * The only operation code; every switch in this class knows just this value.
     */
    private static final int convertCurrency_OPCODE = 0;
    /**
     * The body element's name, compared with the incoming element and reused as the name of the
     * request block; the type name below is used only for the serializer lookup.
     */
    private static final javax.xml.namespace.QName ns1_convertCurrency_convertCurrency_QNAME =
            new QName("http://currencyconverter.org/wsdl", "convertCurrency");
    private static final javax.xml.namespace.QName ns2_ConvertCurrency_TYPE_QNAME =
            new QName("http://currencyconverter.org/types", "ConvertCurrency");
    /**
     * Static, so each new tie's initialize overwrites the serializer used by every tie.
     */
    private static com.sun.xml.rpc.encoding.CombinedSerializer myCurrencyConverter_ConvertCurrency_RequestStruct_SOAPSerializer;
    private static final javax.xml.namespace.QName ns1_convertCurrency_convertCurrencyResponse_QNAME =
            new QName("http://currencyconverter.org/wsdl", "convertCurrencyResponse");
    private static final javax.xml.namespace.QName ns2_ConvertCurrencyResponse_TYPE_QNAME =
            new QName("http://currencyconverter.org/types", "ConvertCurrencyResponse");
    private static com.sun.xml.rpc.encoding.CombinedSerializer myCurrencyConverter_ConvertCurrency_ResponseStruct_SOAPSerializer;

    /**
     * Binds the prefix ns0 to the types namespace; getNamespaceDeclarations hands this array out.
     */
    private static final String[] myNamespace_declarations = {
            "ns0",
            "http://currencyconverter.org/types",};

    /**
     * Empty, so getUnderstoodHeaders reports no headers as understood.
     */
    private static final QName[] understoodHeaderNames = {};

    /**
     * The registry has to go to super first; initialize then reads the inherited
     * internalTypeMappingRegistry, and a failed lookup makes the constructor throw.
     */
    public CurrencyConverter_Tie() throws Exception {
        // Important first step!
        super(new de.ix.wstutorial.currencyconverter.generated.CurrencyConverter_SerializerRegistry().getRegistry());
        // Must initialize serializers
        initialize(internalTypeMappingRegistry);
    }

    private void invoke_convertCurrency(StreamingHandlerState state)
            throws Exception {
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct requestBlockstruct = null;
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct responseBlockstruct = null;
        // The body value is whatever the request serializer returned: either the struct itself or
        // a SOAPDeserializationState whose getInstance yields it.
        Object requestValue1 = state.getRequest().getBody().getValue();
        if (requestValue1 instanceof SOAPDeserializationState) {
            requestBlockstruct = (de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct) ((SOAPDeserializationState) requestValue1).getInstance();
        } else {
            requestBlockstruct = (de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct) requestValue1;
        }

        // Argument order maps float_1, String_2 and String_3 onto amount, from and to. Example:
        // float_1 10.0, String_2 DEM and String_3 EUR become convertCurrency(10.0f, "DEM", "EUR").
        // A RemoteException thrown here propagates before any response body is set.
        double convertCurrency_result = ((de.ix.wstutorial.currencyconverter.CurrencyConverter) getTarget()).convertCurrency(
                requestBlockstruct.getFloat_1(),
                requestBlockstruct.getString_2(),
                requestBlockstruct.getString_3());

        responseBlockstruct = new de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct();
        responseBlockstruct.setResult(convertCurrency_result);

        // set the response block
        SOAPBlockInfo responseBlockinfoInMessage = new SOAPBlockInfo(ns1_convertCurrency_convertCurrencyResponse_QNAME);
        // The block is named convertCurrencyResponse and carries its serializer, so the response
        // struct is written as that element with one result child.
        responseBlockinfoInMessage.setValue(responseBlockstruct);
        responseBlockinfoInMessage.setSerializer(myCurrencyConverter_ConvertCurrency_ResponseStruct_SOAPSerializer);
        state.getResponse().setBody(responseBlockinfoInMessage);

    }

    /**
     * The match needs both namespace and local name; a convertCurrency element in another
     * namespace is rejected with soap.operation.unrecognized and gets no operation code.
     */
    protected void peekFirstBodyElement(XMLReader bodyReader,
                                        SOAPDeserializationContext context,
                                        StreamingHandlerState handlerState)
            throws Exception {

        // read the operation code from message
        if (bodyReader.getName().equals(ns1_convertCurrency_convertCurrency_QNAME)) {
            handlerState.getRequest().setOperationCode(convertCurrency_OPCODE);
        } else {
            throw new SOAPProtocolViolationException("soap.operation.unrecognized", bodyReader.getName().toString());
        }
    }

    protected void readFirstBodyElement(XMLReader bodyReader,
                                        SOAPDeserializationContext context,
                                        StreamingHandlerState handlerState)
            throws Exception {

        // deserialize body
        int opCode = handlerState.getRequest().getOperationCode();
        // Relies on the code stored by peekFirstBodyElement; any other value is rejected as an
        // unrecognized operation.
        switch (opCode) {
            case convertCurrency_OPCODE:
                deserialize_convertCurrency(bodyReader, context, handlerState);
                break;
            default:
                throw new SOAPProtocolViolationException("soap.operation.unrecognized", Integer.toString(opCode));
        }
    }

    private void deserialize_convertCurrency(XMLReader bodyReader,
                                             SOAPDeserializationContext context,
                                             StreamingHandlerState handlerState)
            throws Exception {
        // may be the struct or a SOAPDeserializationState, resolved in invoke_convertCurrency
        Object requestBlockInst =
                myCurrencyConverter_ConvertCurrency_RequestStruct_SOAPSerializer.deserialize(
                        ns1_convertCurrency_convertCurrency_QNAME, bodyReader, context);

        // Stored under the request element's name so that invoke_convertCurrency can read it back
        // through getRequest().getBody().
        SOAPBlockInfo requestBlockInfo = new SOAPBlockInfo(ns1_convertCurrency_convertCurrency_QNAME);
        requestBlockInfo.setValue(requestBlockInst);
        handlerState.getRequest().setBody(requestBlockInfo);
    }

    /**
     * Same dispatch as readFirstBodyElement: runs once the request body is set and fills the
     * response body through invoke_convertCurrency.
     */
    protected void processingHook(StreamingHandlerState state) throws Exception {

        // body processing code
        int opCode = state.getRequest().getOperationCode();
        switch (opCode) {
            case convertCurrency_OPCODE:
                invoke_convertCurrency(state);
                break;
            default:
                throw new SOAPProtocolViolationException("soap.operation.unrecognized", Integer.toString(state.getRequest().getOperationCode()));
        }
    }

    /**
     * Returns the static array itself, so every caller shares one array.
     */
    protected String[] getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    public QName[] getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    /**
     * Each lookup uses the SOAP encoding URI, the struct class and its types-namespace QName, and
     * the key must match a serializer present in the registry built in the constructor.
     */
    private void initialize(InternalTypeMappingRegistry tmgr) throws Exception {
        myCurrencyConverter_ConvertCurrency_RequestStruct_SOAPSerializer = (CombinedSerializer) tmgr.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct.class,
                ns2_ConvertCurrency_TYPE_QNAME);
        myCurrencyConverter_ConvertCurrency_ResponseStruct_SOAPSerializer = (CombinedSerializer) tmgr.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct.class,
                ns2_ConvertCurrencyResponse_TYPE_QNAME);
    }
}
