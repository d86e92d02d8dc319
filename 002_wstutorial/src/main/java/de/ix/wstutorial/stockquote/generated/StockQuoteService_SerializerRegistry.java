/*
 * Builds the type mapping registry the stock quote client uses for SOAP encoding. It starts from
 * the standard registry and, in its SOAP encoding mapping, adds serializers for the getQuote
 * request and response structs, each bound to its QName in the delayed-quotes namespace. Each
 * serializer is wrapped once, and that one wrapper is registered both as the serializer and as the
 * deserializer for its type.
 */
package de.ix.wstutorial.stockquote.generated;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class StockQuoteService_SerializerRegistry
    implements SerializerConstants
{

    public StockQuoteService_SerializerRegistry() {            
        // required default constructor
    }

    public TypeMappingRegistry getRegistry() {
        // Taking the standard registry first keeps the built-in mappings, such as float, that the
        // struct serializers look up in their initialize methods.
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        TypeMapping mapping = registry.getTypeMapping(
            "http://schemas.xmlsoap.org/soap/encoding/");
        javax.xml.namespace.QName qname = new QName(
            "urn:xmethods-delayed-quotes",
            "getQuote");
        StockQuotePortType_getQuote_RequestStruct_SOAPSerializer requestSerializer = new StockQuotePortType_getQuote_RequestStruct_SOAPSerializer(
            qname, DONT_ENCODE_TYPE, NULLABLE, "http://schemas.xmlsoap.org/soap/encoding/");
        // Both structs are wrapped with DONT_SERIALIZE_AS_REF, and both are built with
        // DONT_ENCODE_TYPE and NULLABLE.
        Serializer ser = new ReferenceableSerializerImpl(DONT_SERIALIZE_AS_REF, requestSerializer);
        registerSerializer(
            mapping,
            StockQuotePortType_getQuote_RequestStruct.class,
            qname,
            ser);
        // The response is keyed to getQuoteResponse, so an incoming element with that name in this
        // namespace maps to the response struct.
        qname = new QName("urn:xmethods-delayed-quotes", "getQuoteResponse");
        StockQuotePortType_getQuote_ResponseStruct_SOAPSerializer responseSerializer = new StockQuotePortType_getQuote_ResponseStruct_SOAPSerializer(
            qname, DONT_ENCODE_TYPE, NULLABLE, "http://schemas.xmlsoap.org/soap/encoding/");
        ser = new ReferenceableSerializerImpl(DONT_SERIALIZE_AS_REF, responseSerializer);
        registerSerializer(
            mapping,
            StockQuotePortType_getQuote_ResponseStruct.class,
            qname,
            ser);
        return registry;
    }

	/**
	 * Singleton factories return this same object every time it is asked for, and the cast
	 * requires ser to implement Deserializer as well, or registration throws ClassCastException.
	 */
	private static void registerSerializer(TypeMapping mapping, Class claz,
					javax.xml.namespace.QName qname, Serializer ser) {
		mapping.register(
                                            claz,
                                            qname,
                                            new SingletonSerializerFactory(ser),
                                            new SingletonDeserializerFactory((Deserializer)ser)
                                        );
	}
}
