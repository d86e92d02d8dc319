/*
 * Converts the convertCurrency request struct to and from SOAP-encoded XML, as three unqualified
 * child elements float_1, String_2 and String_3 in that fixed order. Both directions delegate each
 * field to a member serializer held in a static field, so initialize must run before doDeserialize
 * or doSerializeInstance; until it does those fields are null. Because the fields are static,
 * every instance shares them and the last initialize call sets them for all. Reading is
 * order-sensitive, while writing always emits the order that reading expects, so anything this
 * class writes reads back through it.
 */
package de.ix.wstutorial.currencyconverter;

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

public class CurrencyConverter_ConvertCurrency_RequestStruct_SOAPSerializer
        extends ObjectSerializerBase implements Initializable {
    /**
     * Element names use the empty namespace and spell the struct's property names, so they must
     * stay in step with the getter and setter names.
     */
    private static final javax.xml.namespace.QName ns1_float_1_QNAME =
            new QName("", "float_1");
    private static final javax.xml.namespace.QName ns2_float_TYPE_QNAME =
            SchemaConstants.QNAME_TYPE_FLOAT;
    /**
     * Shared by all instances and null until initialize assigns it.
     */
    private static com.sun.xml.rpc.encoding.CombinedSerializer myns2__float__float_Float_Serializer;
    private static final javax.xml.namespace.QName ns1_String_2_QNAME =
            new QName("", "String_2");
    private static final javax.xml.namespace.QName ns2_string_TYPE_QNAME =
            SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Only one string serializer is kept; it handles both String_2 and String_3.
     */
    private static com.sun.xml.rpc.encoding.CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final javax.xml.namespace.QName ns1_String_3_QNAME =
            new QName("", "String_3");
    private static final int myFLOAT_1_INDEX = 0;
    private static final int mySTRING_2_INDEX = 1;
    private static final int mySTRING_3_INDEX = 2;

    /**
     * All four arguments go unchanged to ObjectSerializerBase, which keeps the XML type, whether
     * to write type information, whether null is allowed, and the encoding style.
     */
    public CurrencyConverter_ConvertCurrency_RequestStruct_SOAPSerializer(
            QName type,
            boolean encodeType,
            boolean isNullable,
            String encodingStyle) {
        super(type, encodeType, isNullable, encodingStyle);
    }

    /**
     * Both lookups use the SOAP 1.1 encoding URI together with the Java class and the XML Schema
     * type, float with xsd:float and String with xsd:string; if the registry throws, the exception
     * propagates and the fields keep their earlier values.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {

        // float_1
        myns2__float__float_Float_Serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
                registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                float.class,
                ns2_float_TYPE_QNAME);

        // String_2
        myns2_string__java_lang_String_String_Serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
                registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                java.lang.String.class,
                ns2_string_TYPE_QNAME);


    }

    public java.lang.Object doDeserialize(
            SOAPDeserializationState state,
            XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct instance =
                new de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct();
        Object member = null;
        javax.xml.namespace.QName elementName = null;
        boolean isComplete = true;
        // Moves the reader from the struct's start tag to its first child, or to its end tag when
        // it has no children.
        reader.nextElementContent();

        // Each of the three blocks reads its field only if the reader sits on a start tag with
        // that exact name; otherwise the field keeps its default and the next block tests the same
        // element. Example: children String_2, float_1 read String_2, skip both other blocks, and
        // leave the reader on float_1, so the end-tag check fails.
        elementName = reader.getName();
        // float_1
        if (reader.getState() == XMLReader.START &&
                elementName.equals(ns1_float_1_QNAME)) {
            member = myns2__float__float_Float_Serializer.deserialize(
                    ns1_float_1_QNAME, reader, context);
            instance.setFloat_1(((java.lang.Float) member).floatValue());
            // Advances past the element just read to the next sibling or to the struct's end tag,
            // which is where the next block looks.
            reader.nextElementContent();
        }

        elementName = reader.getName();
        // String_2
        if (reader.getState() == XMLReader.START &&
                elementName.equals(ns1_String_2_QNAME)) {
            member = myns2_string__java_lang_String_String_Serializer.deserialize(
                    ns1_String_2_QNAME, reader, context);
            instance.setString_2((java.lang.String) member);
            reader.nextElementContent();
        }

        elementName = reader.getName();
        // String_3
        if (reader.getState() == XMLReader.START &&
                elementName.equals(ns1_String_3_QNAME)) {
            member = myns2_string__java_lang_String_String_Serializer.deserialize(
                    ns1_String_3_QNAME, reader, context);
            instance.setString_3((java.lang.String) member);
            reader.nextElementContent();
        }


        // Requires the reader to be on the struct's end tag now; a leftover child, such as a
        // repeated String_3 or one out of order, leaves it on a start tag instead.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        // Should do more validity checking on the deserialized data,
        // e.g. occurrence constraints; may need to look for duplicates
        // or make sure we haven't lost some element

        return isComplete ? instance : state;
    }

    /**
     * Writes float_1, String_2 and String_3 in the order doDeserialize reads them; the float is
     * boxed into a Float because the member serializer takes an Object.
     */
    public void doSerializeInstance(
            java.lang.Object instance,
            XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // The cast throws ClassCastException if the value handed in is not this struct.
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct obj =
                (de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct) instance;

        // float_1
        myns2__float__float_Float_Serializer.serialize(
                new java.lang.Float(obj.getFloat_1()),
                ns1_float_1_QNAME,
                null,
                writer,
                context);

        // String_2
        myns2_string__java_lang_String_String_Serializer.serialize(
                obj.getString_2(),
                ns1_String_2_QNAME,
                null,
                writer,
                context);

        // String_3
        myns2_string__java_lang_String_String_Serializer.serialize(
                obj.getString_3(),
                ns1_String_3_QNAME,
                null,
                writer,
                context);

    }


}
