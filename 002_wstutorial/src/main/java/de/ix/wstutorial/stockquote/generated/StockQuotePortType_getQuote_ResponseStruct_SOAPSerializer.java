/*
 * Converts the getQuote response structure to and from SOAP-encoded XML; its only member is one
 * float, carried in an unqualified Result element. Before any call to doDeserialize or
 * doSerializeInstance, initialize must run, because it sets the static float serializer that both
 * methods hand their work to. On reading, the serializer fills a new response struct from at most
 * one child element and then requires the closing tag. On writing, it boxes the struct's float and
 * emits it under the Result name.
 */
package de.ix.wstutorial.stockquote.generated;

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

import javax.xml.namespace.QName;

public class StockQuotePortType_getQuote_ResponseStruct_SOAPSerializer
    extends ObjectSerializerBase
    implements Initializable
{

        /**
         * The empty namespace URI makes Result an unqualified element name in the written XML.
         */
        static final private javax.xml.namespace.QName ns1_Result_QNAME = new QName(
            "",
            "Result");
        static final private javax.xml.namespace.QName floatTypeQName = SchemaConstants.QNAME_TYPE_FLOAT;
        /**
         * Static, so every instance shares the one serializer that the last initialize call
         * stored; it stays null until then.
         */
        static private CombinedSerializer floatSerializer = null;
        static final private int resultIndex = 0;

        public StockQuotePortType_getQuote_ResponseStruct_SOAPSerializer(
            javax.xml.namespace.QName type,
            boolean encodeType,
            boolean isNullable,
            String encodingStyle) {
            super(type, encodeType, isNullable, encodingStyle);
        }

        public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
            // Looks up the float serializer registered for the SOAP encoding style and the schema
            // float type; the cast to CombinedSerializer assumes that is what the registry
            // returns.
            floatSerializer = (CombinedSerializer)
                registry.getSerializer(
                   "http://schemas.xmlsoap.org/soap/encoding/",
                   float.class, floatTypeQName);
        }

        /**
         * Overridden with an empty body, so the wrapper element's name is not checked against the
         * registered type name.
         */
        protected void verifyName(com.sun.xml.rpc.streaming.XMLReader reader, javax.xml.namespace.QName name) throws Exception { }

        public Object doDeserialize(
            SOAPDeserializationState state,
            XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
            de.ix.wstutorial.stockquote.generated.StockQuotePortType_getQuote_ResponseStruct instance =
                new de.ix.wstutorial.stockquote.generated.StockQuotePortType_getQuote_ResponseStruct();
            Object member = null;
            boolean sawSomething = true;
            // Moves from the wrapper's start tag to its first child or, if the wrapper is empty,
            // straight to its end tag.
            reader.nextElementContent();
            // With no child element the struct's result is never set; with one, its content is
            // read as a float.
            if (reader.getState() == XMLReader.START) {
                member = floatSerializer.deserialize(
                    null, reader, context);
                // The float deserializer yields a java.lang.Float, which is unboxed into the
                // struct.
                instance.setResult(((java.lang.Float)member).floatValue());
                reader.nextElementContent();
            }
            // Requires the wrapper's end tag next, so a second child element after Result makes
            // this check throw.
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            return sawSomething ? instance : state;
        }

        public void doSerializeInstance(
            Object obj,
            XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
            de.ix.wstutorial.stockquote.generated.StockQuotePortType_getQuote_ResponseStruct instance =
                (de.ix.wstutorial.stockquote.generated.StockQuotePortType_getQuote_ResponseStruct)obj;
            // The float is boxed, and the delegate writes it as a Result element; the null passed
            // is the type name argument.
            floatSerializer.serialize(new Float(instance.getResult()),
                ns1_Result_QNAME,
                null, writer, context);
        }
    }
