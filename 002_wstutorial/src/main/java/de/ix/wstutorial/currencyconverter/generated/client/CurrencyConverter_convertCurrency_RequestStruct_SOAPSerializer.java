/*
 * Converts a currency conversion request struct to and from SOAP-encoded XML with three
 * unqualified child elements: float_1, String_2 and String_3. initialize fetches the float and
 * string serializers from the type mapping registry into static fields shared by every instance of
 * this class. It therefore has to run before doDeserialize or doSerializeInstance, which would
 * otherwise call methods on null. doDeserialize fills a new struct from the children in whatever
 * order they arrive, while doSerializeInstance always writes them in the order float_1, String_2,
 * String_3.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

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

import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct;

import javax.xml.namespace.QName;

public class CurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer
  extends ObjectSerializerBase
  implements Initializable {
  
  /**
   * Child element names use the empty namespace, so incoming children must be unqualified to match
   * in doDeserialize.
   */
  private static final QName ns1_float_1_QNAME = new QName("", "float_1");
  private static final QName ns2_float_TYPE_QNAME = 
    SchemaConstants.QNAME_TYPE_FLOAT;
  /**
   * Set only by initialize. Because it is static, one lookup serves all instances, and a later
   * initialize call replaces it for all of them.
   */
  private static CombinedSerializer myns2__float__float_Float_Serializer;
  private static final QName ns1_String_2_QNAME = new QName("", "String_2");
  private static final QName ns2_string_TYPE_QNAME = 
    SchemaConstants.QNAME_TYPE_STRING;
  private static CombinedSerializer myns2_string__java_lang_String_String_Serializer;
  private static final QName ns1_String_3_QNAME = new QName("", "String_3");
  private static final int myFLOAT_1_INDEX = 0;
  private static final int mySTRING_2_INDEX = 1;
  private static final int mySTRING_3_INDEX = 2;
  
  public CurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer(QName type,
                                                                        boolean encodeType,
                                                                        boolean isNullable,
                                                                        String encodingStyle) {
    super(type, encodeType, isNullable, encodingStyle);
  }
  
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    // Both lookups pass the SOAP encoding style together with the Java type and the XML schema
    // type. The float entry uses the primitive float class, yet its result is cast to a boxed
    // Float further down.
    myns2__float__float_Float_Serializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  Float.TYPE, 
                                                                  ns2_float_TYPE_QNAME);
    myns2_string__java_lang_String_String_Serializer = 
        (CombinedSerializer)registry.getSerializer("http://schemas.xmlsoap.org/soap/encoding/",
                                                                  java.lang.String.class, 
                                                                  ns2_string_TYPE_QNAME);
  }
  
  public Object doDeserialize(SOAPDeserializationState state, 
                              XMLReader reader, 
                              SOAPDeserializationContext context) throws Exception {
    CurrencyConverter_ConvertCurrency_RequestStruct instance = 
        new CurrencyConverter_ConvertCurrency_RequestStruct();
    Object member = null;
    QName elementName;
    boolean isComplete = true;
    
    // Moves the reader from the struct's start tag to its first child, or to its end tag when the
    // struct has no children.
    reader.nextElementContent();
    // At most three children are read, and a name seen twice overwrites the earlier value. For
    // example, float_1, float_1, String_2, String_3 keeps the second float and leaves String_3
    // unread, so the END check after the loop fails.
    for (int i = 0; i < 3; i++) {
      elementName = reader.getName();
      // Leaves the loop early when fewer than three children are present; fields without a child
      // keep the struct's initial values.
      if (reader.getState() == XMLReader.END)
        break;
      if (elementName.equals(ns1_float_1_QNAME)) {
        member = 
            myns2__float__float_Float_Serializer.deserialize(ns1_float_1_QNAME, 
                                                                    reader, 
                                                                    context);
        // Advances past the child just read so the next iteration sees the following sibling or
        // the closing tag.
        reader.nextElementContent();
        instance.setFloat_1(((Float)member).floatValue());
        continue;
      } else if (elementName.equals(ns1_String_2_QNAME)) {
        member = 
            myns2_string__java_lang_String_String_Serializer.deserialize(ns1_String_2_QNAME, 
                                                                                 reader, 
                                                                                 context);
        reader.nextElementContent();
        instance.setString_2((String)member);
        continue;
      } else if (elementName.equals(ns1_String_3_QNAME)) {
        member = 
            myns2_string__java_lang_String_String_Serializer.deserialize(ns1_String_3_QNAME, 
                                                                                 reader, 
                                                                                 context);
        reader.nextElementContent();
        instance.setString_3((String)member);
        continue;
      } else
        throw new DeserializationException("soap.unexpectedElementName", 
                                           new Object[] {
                                           ns1_String_3_QNAME, elementName });
    }
    // Requires the reader to stand on the struct's end tag; any child left over causes an
    // exception here.
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    // isComplete is never cleared in this method, so the filled struct is what comes back.
    return isComplete ? instance : state;
  }
  
  public void doSerializeInstance(Object instance, XMLWriter writer, 
                                  SOAPSerializationContext context) throws Exception {
    CurrencyConverter_ConvertCurrency_RequestStruct myObject = 
      (CurrencyConverter_ConvertCurrency_RequestStruct)instance;
    // The primitive float is boxed because the combined serializer takes an Object.
    myns2__float__float_Float_Serializer.serialize(new Float(myObject.getFloat_1()), 
                                                   ns1_float_1_QNAME,
                                                   null, writer, context);
    myns2_string__java_lang_String_String_Serializer.serialize(myObject.getString_2(), 
                                                               ns1_String_2_QNAME,
                                                               null, writer, 
                                                               context);
    myns2_string__java_lang_String_String_Serializer.serialize(myObject.getString_3(), 
                                                               ns1_String_3_QNAME,
                                                               null, writer, 
                                                               context);
  }
  
}
