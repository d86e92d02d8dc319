/*
 * Converts the currency conversion response struct, which holds a single double named result, to
 * and from SOAP-encoded XML. initialize must store the double serializer in its static field
 * before either direction is used. Reading accepts an empty struct and does not check the name of
 * the child it reads, while writing always emits one result element.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import com.sun.xml.rpc.encoding.CombinedSerializer;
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

import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct;

import javax.xml.namespace.QName;

public class CurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer
  extends ObjectSerializerBase
  implements Initializable {
  
  private static final QName ns1_result_QNAME = new QName("", "result");
  private static final QName ns2_double_TYPE_QNAME = 
    SchemaConstants.QNAME_TYPE_DOUBLE;
  /**
   * Shared by all instances of this class and null until initialize runs.
   */
  private static CombinedSerializer myns2__double__double_Double_Serializer;
  private static final int myRESULT_INDEX = 0;
  
  public CurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer(QName type,
                                                                         boolean encodeType,
                                                                         boolean isNullable,
                                                                         String encodingStyle) {
    super(type, encodeType, isNullable, encodingStyle);
  }
  
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    myns2__double__double_Double_Serializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  Double.TYPE, 
                                                                  ns2_double_TYPE_QNAME);
  }
  
  public Object doDeserialize(SOAPDeserializationState state, 
                              XMLReader reader, 
                              SOAPDeserializationContext context) throws Exception {
    CurrencyConverter_ConvertCurrency_ResponseStruct instance = 
        new CurrencyConverter_ConvertCurrency_ResponseStruct();
    Object member = null;
    QName elementName;
    boolean isComplete = true;
    
    // Steps into the struct. A START state here means a child is present; an END state means the
    // struct is empty and result keeps its initial value.
    reader.nextElementContent();
    if (reader.getState() == XMLReader.START) {
      // No expected name is passed here, unlike the request serializers, which pass their element
      // names. For example, <result>2.5</result> yields a Double of 2.5 that is unboxed into the
      // struct.
      member = 
          myns2__double__double_Double_Serializer.deserialize(null, 
                                                                      reader, 
                                                                      context);
      reader.nextElementContent();
      instance.setResult(((Double)member).doubleValue());
    }
    elementName = reader.getName();
    // Only one child is allowed; anything after it fails this END check.
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    return isComplete ? instance : state;
  }
  
  public void doSerializeInstance(Object instance, XMLWriter writer, 
                                  SOAPSerializationContext context) throws Exception {
    CurrencyConverter_ConvertCurrency_ResponseStruct myObject = 
      (CurrencyConverter_ConvertCurrency_ResponseStruct)instance;
    myns2__double__double_Double_Serializer.serialize(new Double(myObject.getResult()), 
                                                      ns1_result_QNAME,
                                                      null, writer, context);
  }
  
  /**
   * Replaces the inherited name check with an empty body, so this serializer accepts its element
   * under any name.
   */
  protected void verifyName(XMLReader reader, 
                            QName qName) throws Exception {
  }
  
}
