/*
 * Converts the convertCurrency response struct to and from SOAP-encoded XML, where its one double
 * travels as a single child element typed xsd:double. initialize must run first, because both
 * directions call the static double serializer it looks up and that field is null before then.
 * Writing always names the child result, but reading passes null as the child's name and checks
 * nothing, so any single child element is taken as the result. At most one child is accepted,
 * since the reader must reach the end tag right after it.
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

public class CurrencyConverter_ConvertCurrency_ResponseStruct_SOAPSerializer
        extends ObjectSerializerBase implements Initializable {
    /**
     * Used only when writing; reading does not compare the child's name with it.
     */
    private static final javax.xml.namespace.QName ns1_result_QNAME =
            new QName("", "result");
    private static final javax.xml.namespace.QName ns2_double_TYPE_QNAME =
            SchemaConstants.QNAME_TYPE_DOUBLE;
    /**
     * Shared by all instances and null until initialize assigns it.
     */
    private static com.sun.xml.rpc.encoding.CombinedSerializer myns2__double__double_Double_Serializer;
    private static final int myRESULT_INDEX = 0;

    public CurrencyConverter_ConvertCurrency_ResponseStruct_SOAPSerializer(
            QName type,
            boolean encodeType,
            boolean isNullable,
            String encodingStyle) {
        super(type, encodeType, isNullable, encodingStyle);

    }

    /**
     * The lookup uses the SOAP 1.1 encoding URI with the double class and xsd:double.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Result
        myns2__double__double_Double_Serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
                registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                double.class,
                ns2_double_TYPE_QNAME);

    }

    public Object doDeserialize(
            SOAPDeserializationState state,
            XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct instance =
                new de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct();
        Object member = null;
        boolean isComplete = true;
        // Moves the reader from the response start tag to its first child, or straight to the end
        // tag when it is empty.
        reader.nextElementContent();

        // Result: the element name is not checked (see verifyName)
        if (reader.getState() == XMLReader.START) {
            // With no child the block is skipped, result stays 0.0 and the end-tag check still
            // passes.
            member = myns2__double__double_Double_Serializer.deserialize(
                    null, reader, context);
            // The member serializer's result is cast to Double and unboxed before it is stored.
            instance.setResult(((java.lang.Double) member).doubleValue());
            reader.nextElementContent();
        }

        // A second child leaves the reader on a start tag here, so the check fails.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        // Should do more validity checking on the deserialized data,
        // e.g. occurrence constraints; may need to look for duplicates
        // or make sure we haven't lost some element

        return isComplete ? instance : state;
    }

    public void doSerializeInstance(
            Object instance,
            XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // The cast throws ClassCastException if the value handed in is not the response struct.
        de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct obj =
                (de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct) instance;

        // Result
        myns2__double__double_Double_Serializer.serialize(
                new java.lang.Double(obj.getResult()),
                ns1_result_QNAME,
                null,
                writer,
                context);

    }

    /**
     * Overrides the base hook with an empty body, so whatever name it is handed is accepted
     * without a check.
     */
    protected void verifyName(XMLReader reader, QName expectedName)
            throws Exception {
    }

}
