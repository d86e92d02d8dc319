/*
 * Client proxy that sends getQuote calls as RPC-style SOAP-encoded messages and turns the reply
 * into a float. getQuote builds a request struct, wraps it in a body block named getQuote together
 * with the request serializer, sets the SOAP action and posts it to the endpoint address property.
 * The reply is decoded by _readFirstBodyElement, which picks _deserialize_getQuote from the
 * operation code stored in the request. That method leaves a response block in the same sender
 * state, which getQuote then unwraps. _initialize has to fill the two static struct serializers
 * first.
 */
package de.ix.wstutorial.stockquote.generated;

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

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;

public class StockQuotePortType_Stub extends StubBase 
  implements StockQuotePortType {
  
  private static final QName _portName = 
    new QName("http://www.themindelectric.com/wsdl/StockQuote/", 
              "StockQuotePort");
  /**
   * Stored on each request so that _readFirstBodyElement can tell which reply decoder to use; it
   * is the only code this stub handles.
   */
  private static final int getQuote_OPCODE = 0;
  private static final QName ns1_getQuote_getQuote_QNAME = new QName("urn:xmethods-delayed-quotes", "getQuote");
  private static final QName ns1_getQuote_TYPE_QNAME = new QName("urn:xmethods-delayed-quotes", "getQuote");
  private static CombinedSerializer myStockQuotePortType_getQuote_RequestStruct_SOAPSerializer;
  private static final QName ns1_getQuote_getQuoteResponse_QNAME = new QName("urn:xmethods-delayed-quotes", "getQuoteResponse");
  private static final QName ns1_getQuoteResponse_TYPE_QNAME = new QName("urn:xmethods-delayed-quotes", "getQuoteResponse");
  private static CombinedSerializer myStockQuotePortType_getQuote_ResponseStruct_SOAPSerializer;
  
  /**
   * Prefix and namespace pair returned by _getNamespaceDeclarations.
   */
  private static final String[] myNamespace_declarations = 
    new String[] { "ns0", "urn:xmethods-delayed-quotes" };
  /**
   * Empty, so the stub claims to understand no SOAP header blocks.
   */
  private static final QName[] understoodHeaderNames = new QName[0];
  
  public StockQuotePortType_Stub(HandlerChain handlerChain) {
    super(handlerChain);
    // Default endpoint, which getQuote reads again through ENDPOINT_ADDRESS_PROPERTY on every
    // call.
    _setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, 
                 "http://66.28.98.121:9090/soap");
  }
  
  public float getQuote(String symbol) throws RemoteException {
    try {
      // Each call gets its own sender state, which carries both the request and the response.
      StreamingSenderState _state = _start(_handlerChain);
      InternalSOAPMessage _request = _state.getRequest();
      _request.setOperationCode(getQuote_OPCODE);
      StockQuotePortType_getQuote_RequestStruct myStockQuotePortType_getQuote_RequestStruct = 
        new StockQuotePortType_getQuote_RequestStruct();
      myStockQuotePortType_getQuote_RequestStruct.setSymbol(symbol);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getQuote_getQuote_QNAME);
      bodyBlock.setValue(myStockQuotePortType_getQuote_RequestStruct);
      bodyBlock.setSerializer(myStockQuotePortType_getQuote_RequestStruct_SOAPSerializer);
      _request.setBody(bodyBlock);
      // The SOAP action travels as a message context property and joins the service namespace with
      // the operation name.
      _state.getMessageContext().setProperty("http.soap.action", 
                                             "urn:xmethods-delayed-quotes#getQuote");
      _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
      InternalSOAPMessage _response = _state.getResponse();
      SOAPBlockInfo _responseBlock = _response.getBody();
      Object part = null;
      StockQuotePortType_getQuote_ResponseStruct ret = null;
      part = _responseBlock.getValue();
      // The decoded value is either the struct itself or a SOAPDeserializationState, the form a
      // serializer returns when it could not finish the object. In that case getInstance takes the
      // struct out of the state.
      if (part instanceof SOAPDeserializationState)
        ret = 
(StockQuotePortType_getQuote_ResponseStruct)((SOAPDeserializationState)part).getInstance();
      else
        ret = (StockQuotePortType_getQuote_ResponseStruct)part;
      return ret.getResult();
    } catch (RemoteException e) {
      throw e;
    } catch (JAXRPCException e) {
      // JAXRPCException is unchecked, so its catch must come before the generic one; otherwise it
      // would be rethrown unwrapped. Here it becomes a RemoteException that keeps the message and
      // the cause.
      throw new RemoteException(e.getMessage(), e);
    } catch (Exception e) {
      // Other unchecked exceptions pass through as they are, while checked ones are wrapped in a
      // RemoteException.
      if (e instanceof RuntimeException)
        throw (RuntimeException)e;
      throw new RemoteException(e.getMessage(), e);
    }
  }


    protected void _readFirstBodyElement(XMLReader bodyReader, 
                                       SOAPDeserializationContext _dser, 
                                       StreamingSenderState _state) throws Exception {
      // The operation code set in getQuote selects the decoder. An unknown code ends in a
      // SenderException that carries the code as text.
      int opcode = _state.getRequest().getOperationCode();
      switch (opcode) {
      case getQuote_OPCODE:
          _deserialize_getQuote(bodyReader, _dser, _state);
    	  return;
      default:
          throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(opcode));
      }
    }


  private void _deserialize_getQuote(XMLReader bodyReader, SOAPDeserializationContext _dser, 
                                    StreamingSenderState _state) throws Exception {
    // Reads the body element as the getQuoteResponse struct and stores it as the response body,
    // which getQuote reads from the same state after _send.
    Object returnValue = 
myStockQuotePortType_getQuote_ResponseStruct_SOAPSerializer.deserialize(ns1_getQuote_getQuoteResponse_QNAME, 
                                                                                                                   bodyReader, 
                                                                                                                   _dser);
    SOAPBlockInfo responseBlock = 
      new SOAPBlockInfo(ns1_getQuote_getQuoteResponse_QNAME);
    responseBlock.setValue(returnValue);
    _state.getResponse().setBody(responseBlock);
  }
  
  public String _getEncodingStyle() {
    return "http://schemas.xmlsoap.org/soap/encoding/";
  }
  
  /**
   * The encoding style is fixed to SOAP encoding, and any attempt to change it throws.
   */
  public void _setEncodingStyle(String value) {
    throw new UnsupportedOperationException("cannot set encoding style");
  }
  
  protected String[] _getNamespaceDeclarations() {
    return myNamespace_declarations;
  }
  
  public QName[] _getUnderstoodHeaders() {
    return understoodHeaderNames;
  }
  
  /**
   * Must run before getQuote, since both struct serializers are static and null until they are set
   * here.
   */
  public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
    // The base initialization runs first; then each struct serializer is looked up by encoding
    // style, Java class and XML type name.
    super._initialize(registry);
    myStockQuotePortType_getQuote_ResponseStruct_SOAPSerializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  StockQuotePortType_getQuote_ResponseStruct.class,
                                                                  ns1_getQuoteResponse_TYPE_QNAME);
    myStockQuotePortType_getQuote_RequestStruct_SOAPSerializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  StockQuotePortType_getQuote_RequestStruct.class,
                                                                  ns1_getQuote_TYPE_QNAME);
  }
}
