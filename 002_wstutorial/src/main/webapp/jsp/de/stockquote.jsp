<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Aktienkurs</title></head>
<body>
<h1>Aktienkurs</h1>
<form method="get" action="stockQuote">
    Symbol: <input type="text" name="symbol" value="${param.symbol}">
    <input type="submit" value="Kurs abfragen">
</form>
<% if (request.getAttribute("stockQuoteFlag") != null) { %>
<p>${symbol}: ${value}</p>
<% } %>
<% if (request.getAttribute("stockQuoteErrorFlag") != null) { %>
<p>${errorText}</p>
<% } %>
</body>
</html>
