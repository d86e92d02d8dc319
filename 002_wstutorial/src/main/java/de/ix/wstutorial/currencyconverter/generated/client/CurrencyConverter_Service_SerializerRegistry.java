/*
 * Builds the type mapping registry passed to BasicService by the service constructor. It registers
 * SOAP-encoding serializers for the request and response structs under lower-case XML type names
 * in the wsdl namespace. CurrencyConverter_PortType_Stub._initialize looks its serializers up by
 * these same class and name pairs, so the names here and the stub's type QNames must stay equal.
 */
package de.ix.wstutorial.currencyconverter.generated.client;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;

import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_RequestStruct;
import de.ix.wstutorial.currencyconverter.CurrencyConverter_ConvertCurrency_ResponseStruct;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class CurrencyConverter_Service_SerializerRegistry implements SerializerConstants {
    
    /**
     * A fresh registry is built on each call; the service constructor calls this once for each
     * service instance.
     */
    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        TypeMapping mapping = registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        
        // Must equal ns1_convertCurrency_TYPE_QNAME in the stub; a different name would not match
        // the stub's lookup for the request struct.
        QName qname = new QName("http://currencyconverter.org/wsdl", "convertCurrency");
        CurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer requestSerializer = new CurrencyConverter_convertCurrency_RequestStruct_SOAPSerializer(qname, DONT_ENCODE_TYPE, NULLABLE, "http://schemas.xmlsoap.org/soap/encoding/");
        ReferenceableSerializerImpl referenceable_serializer = new ReferenceableSerializerImpl(DONT_SERIALIZE_AS_REF, requestSerializer);
        registerSerializer(mapping, CurrencyConverter_ConvertCurrency_RequestStruct.class, qname, referenceable_serializer);
        
        // Must equal ns1_convertCurrencyResponse_TYPE_QNAME in the stub for the response lookup to
        // find this mapping.
        qname = new QName("http://currencyconverter.org/wsdl", "convertCurrencyResponse");
        CurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer responseSerializer = new CurrencyConverter_convertCurrency_ResponseStruct_SOAPSerializer(qname, DONT_ENCODE_TYPE, NULLABLE, "http://schemas.xmlsoap.org/soap/encoding/");
        referenceable_serializer = new ReferenceableSerializerImpl(DONT_SERIALIZE_AS_REF, responseSerializer);
        registerSerializer(mapping, CurrencyConverter_ConvertCurrency_ResponseStruct.class, qname, referenceable_serializer);
        return registry;
    }
    
    /**
     * The serializer must also implement Deserializer for the cast. One shared instance backs both
     * singleton factories.
     */
    private static void registerSerializer(TypeMapping mapping, Class javaType, QName xmlType, Serializer serializer) {
        SingletonSerializerFactory ssf = new SingletonSerializerFactory(serializer);
        SingletonDeserializerFactory sdf = new SingletonDeserializerFactory((Deserializer)serializer);
        mapping.register(javaType, xmlType, ssf, sdf);
    }
    
}
