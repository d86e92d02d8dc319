/*
 * Converts the stock quote request struct, whose one unqualified string child is named symbol, to
 * and from SOAP-encoded XML. initialize must set the static string serializer before doDeserialize
 * or doSerializeInstance run. Reading accepts either an empty struct or exactly one symbol child,
 * and writing always emits one symbol element.
 */
package de.ix.wstutorial.stockquote.generated;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class StockQuotePortType_getQuote_RequestStruct_SOAPSerializer
  extends ObjectSerializerBase
  implements Initializable {
  
  private static final QName ns1_symbol_QNAME = new QName("", "symbol");
  private static final QName ns2_string_TYPE_QNAME = 
    SchemaConstants.QNAME_TYPE_STRING;
  /**
   * Static and shared by all instances; it stays null until initialize stores the registry's
   * string serializer.
   */
  private static CombinedSerializer myns2_string__java_lang_String_String_Serializer;
  private static final int mySYMBOL_INDEX = 0;
  
  public StockQuotePortType_getQuote_RequestStruct_SOAPSerializer(QName type,
                                                                  boolean encodeType,
                                                                  boolean isNullable,
                                                                  String encodingStyle) {
    super(type, encodeType, isNullable, encodingStyle);
  }
  
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    myns2_string__java_lang_String_String_Serializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  java.lang.String.class, 
                                                                  ns2_string_TYPE_QNAME);
  }
  
  public Object doDeserialize(SOAPDeserializationState state, 
                              XMLReader reader, 
                              SOAPDeserializationContext context) throws Exception {
    StockQuotePortType_getQuote_RequestStruct instance = 
        new StockQuotePortType_getQuote_RequestStruct();
    Object member = null;
    QName elementName;
    boolean isComplete = true;
    
    // After this step, a START state means a child element follows, while END means the struct is
    // empty and setSymbol is never called.
    reader.nextElementContent();
    elementName = reader.getName();
    if (reader.getState() == XMLReader.START) {
      // Only the unqualified name symbol is accepted. A child such as <ticker> ends in a
      // DeserializationException that names both the expected and the found element.
      if (elementName.equals(ns1_symbol_QNAME)) {
        member = 
            myns2_string__java_lang_String_String_Serializer.deserialize(ns1_symbol_QNAME, 
                                                                                 reader, 
                                                                                 context);
        // Moves past the symbol element so the reader stands on the struct's end tag when the
        // check below runs.
        reader.nextElementContent();
        instance.setSymbol((String)member);
      } else
        throw new DeserializationException("soap.unexpectedElementName", 
                                           new Object[] {
                                           ns1_symbol_QNAME, elementName });
    }
    // A second child, for example another symbol, leaves the reader on a start tag and fails this
    // check.
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    // isComplete stays true throughout, so the struct itself is returned.
    return isComplete ? instance : state;
  }
  
  public void doSerializeInstance(Object instance, XMLWriter writer, 
                                  SOAPSerializationContext context) throws Exception {
    StockQuotePortType_getQuote_RequestStruct myObject = 
      (StockQuotePortType_getQuote_RequestStruct)instance;
    // The symbol string is handed to the string serializer as it stands, under the element name
    // symbol.
    myns2_string__java_lang_String_String_Serializer.serialize(myObject.getSymbol(), 
                                                               ns1_symbol_QNAME,
                                                               null, writer, 
                                                               context);
  }
  
}
