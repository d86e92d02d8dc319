<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Übersetzung</title></head>
<body>
<h1>Übersetzung</h1>
<form method="get" action="translation">
    Text: <input type="text" name="orgText" value="${param.orgText}">
    <select name="fromTo">
        <option value="de_en">Deutsch - Englisch</option>
        <option value="en_de" ${param.fromTo == 'en_de' ? 'selected' : ''}>Englisch - Deutsch</option>
    </select>
    <input type="submit" value="Übersetzen">
</form>
<% if (request.getAttribute("translationFlag") != null) { %>
<p>Original: ${originalText}</p>
<p>Übersetzung: ${translation}</p>
<% } %>
</body>
</html>
