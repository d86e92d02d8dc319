<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Währungsrechner</title></head>
<body>
<h1>Währungsrechner</h1>
<form method="get" action="currencyConverter">
    Betrag: <input type="text" name="fromValue" value="${param.fromValue}">
    von: <input type="text" name="fromCurrency" value="${param.fromCurrency}" size="3">
    nach: <input type="text" name="toCurrency" value="${param.toCurrency}" size="3">
    <input type="submit" value="Umrechnen">
</form>
<% if (request.getAttribute("currencyConverterFlag") != null) { %>
<p>${fromCurrencyValue} ${fromCurrency} = ${toCurrencyValue} ${toCurrency}</p>
<% } %>
<% if (request.getAttribute("currencyConverterErrorFlag") != null) { %>
<p>${errorText}</p>
<% } %>
</body>
</html>
