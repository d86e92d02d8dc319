<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="StartView.title"/></title></head>
<body>
<h1><bean:message key="StartView.title"/></h1>
<html:link page="/viewDispatch.do?forward=SelectTrainView"><bean:message key="StartView.reserve"/></html:link>
</body>
</html>
