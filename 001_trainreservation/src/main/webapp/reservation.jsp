<%@ page contentType="text/html; charset=UTF-8" session="false" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="ReservationView.title"/></title></head>
<body>
<h1><bean:message key="ReservationView.title"/></h1>
<table>
    <tr><td><bean:message key="ReservationView.user"/></td><td><bean:write name="USER"/></td></tr>
    <tr><td><bean:message key="ReservationView.train"/></td><td><bean:write name="RESERVATION" property="trainNum"/></td></tr>
    <tr><td><bean:message key="ReservationView.coach"/></td><td><bean:write name="RESERVATION" property="coachNum"/></td></tr>
    <tr><td><bean:message key="ReservationView.date"/></td><td><bean:write name="RESERVATION" property="travelDate" format="dd.MM.yyyy"/></td></tr>
    <tr><td><bean:message key="ReservationView.seats"/></td><td><logic:iterate id="seat" name="RESERVATION" property="seats"><bean:write name="seat" property="seatNum"/> </logic:iterate></td></tr>
</table>
<html:link forward="Start"><bean:message key="StartView.title"/></html:link>
</body>
</html>
